/*
 * Maps one nursery configuration both to JSON, through fastjson @JSONField names, and to the local
 * SQLite table NurseryConfig, through xUtils @Table and @Column. The server ID and the local gid
 * key are separate: gid is generated on insert and has no accessors or JSON name, so fastjson
 * neither reads nor writes it.
 */
package com.tallalia.rfid.model;

import com.alibaba.fastjson.annotation.JSONField;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;
import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
@Table(name = "NurseryConfig")
public class NurseryConfig {

    @Column(name = "gid",autoGen = true, isId = true, property = "NOT NULL")
    private int gid;

    /**
     * UNIQUE ON CONFLICT REPLACE makes saving a row whose ID already exists delete the old row and
     * insert the new one instead of failing; NOT NULL rejects a save with a null id.
     */
    @JSONField(name = "ID")
    @Column(name = "ID", property = "NOT NULL UNIQUE ON CONFLICT REPLACE")
    private String id;

    @JSONField(name = "TreePlace")
    @Column(name = "TreePlace")
    private String TreePlace;
    @JSONField(name = "Factory")
    @Column(name = "Factory")
    private String Factory;
    @JSONField(name = "NurseryName")
    @Column(name = "NurseryName")
    private String NurseryName;
    /**
     * Stays 0 when the JSON lacks User_ID.
     */
    @JSONField(name = "User_ID")
    @Column(name = "User_ID")
    private int User_ID;

    @JSONField(name = "ID")
    public String getId() {
        return id;
    }

    @JSONField(name = "ID")
    public void setId(String id) {
        this.id = id;
    }

    @JSONField(name = "TreePlace")
    public String getTreePlace() {
        return TreePlace;
    }

    @JSONField(name = "TreePlace")
    public void setTreePlace(String treePlace) {
        TreePlace = treePlace;
    }

    @JSONField(name = "Factory")
    public String getFactory() {
        return Factory;
    }

    @JSONField(name = "Factory")
    public void setFactory(String factory) {
        Factory = factory;
    }

    @JSONField(name = "NurseryName")
    public String getNurseryName() {
        return NurseryName;
    }

    @JSONField(name = "NurseryName")
    public void setNurseryName(String nurseryName) {
        NurseryName = nurseryName;
    }

    @JSONField(name = "User_ID")
    public int getUser_ID() {
        return User_ID;
    }

    @JSONField(name = "User_ID")
    public void setUser_ID(int user_ID) {
        User_ID = user_ID;
    }

}
