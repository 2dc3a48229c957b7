/*
 * Describes one region record that is both a row in the local xUtils table RegionCode and a JSON
 * object. Each field except gid has matching names on @Column and @JSONField. Regions refer to one
 * another by ParentId.
 */
package com.tallalia.rfid.model;

import com.alibaba.fastjson.annotation.JSONField;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;
import org.xutils.http.annotation.HttpResponse;

@Table(name = "RegionCode")
@HttpResponse(parser = JsonResponseParser.class)
public class RegionCode {
    /**
     * The constraint NOT NULL UNIQUE ON CONFLICT REPLACE makes SQLite drop an existing row with
     * the same ID when a new one is inserted. Saving a region twice therefore leaves one row,
     * holding the newer data.
     */
    @JSONField(name = "ID")
    @Column(name = "ID", property = "NOT NULL UNIQUE ON CONFLICT REPLACE")
    private String ID;
    @JSONField(name = "LevelType")
    @Column(name = "LevelType")
    private String LevelType;
    @JSONField(name = "MergerName")
    @Column(name = "MergerName")
    private String MergerName;
    @JSONField(name = "Name")
    @Column(name = "Name")
    private String Name;
    /**
     * ParentId is a string ID, and nothing here checks that a row with that ID exists.
     */
    @JSONField(name = "ParentId")
    @Column(name = "ParentId")
    private String ParentId;
    @Column(name = "gid", isId = true, autoGen = true, property = "NOT NULL")
    private int gid;

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getLevelType() {
        return LevelType;
    }

    public void setLevelType(String levelType) {
        LevelType = levelType;
    }

    public String getMergerName() {
        return MergerName;
    }

    public void setMergerName(String mergerName) {
        MergerName = mergerName;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getParentId() {
        return ParentId;
    }

    public void setParentId(String parentId) {
        ParentId = parentId;
    }

}
