/*
 * Describes one section record that fastjson fills from JSON keys such as Section, TreeType and
 * Area, and that xUtils stores as one row of the local SQLite table SectionInfo. Each row gets its
 * own generated key gid, while the ID value from the JSON is kept unique, so saving a record whose
 * ID already exists replaces the older row instead of adding another. The num counter has neither
 * a column nor a JSON name, so the table does not store it.
 */
package com.tallalia.rfid.model;

import com.alibaba.fastjson.annotation.JSONField;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;
import org.xutils.http.annotation.HttpResponse;

@Table(name = "SectionInfo")
@HttpResponse(parser = JsonResponseParser.class)
public class SectionInfo {

    /**
     * UNIQUE ON CONFLICT REPLACE makes SQLite delete the existing row with the same ID before
     * inserting, so saving ID 7 twice leaves one row that holds the values from the second save.
     */
    @Column(name = "ID", property = "NOT NULL UNIQUE ON CONFLICT REPLACE")
    @JSONField(name = "ID")
    private int iD;

    /**
     * The database assigns this key on insert; unlike the other columns it carries no JSON name,
     * so it is not filled from the JSON keys above.
     */
    @Column(name = "gid", property = "NOT NULL", autoGen = true, isId = true)
    private int gid;//主键

    @Column(name = "Section")
    @JSONField(name = "Section")
    private String Section;

    @Column(name = "SmallClass")
    @JSONField(name = "SmallClass")
    private String SmallClass;

    @Column(name = "ThinClass")
    @JSONField(name = "ThinClass")
    private String ThinClass;

    @Column(name = "TreeType")
    @JSONField(name = "TreeType")
    private String TreeType;



    @Column(name = "Level")
    @JSONField(name = "Level")
    private String Level;

    @Column(name = "Area")
    @JSONField(name = "Area")
    private String Area;

    @Column(name = "BZ")
    @JSONField(name = "BZ")
    private String BZ;

    private int num;

    public int getiD() {
        return iD;
    }

    public void setiD(int iD) {
        this.iD = iD;
    }

    public String getbZ() {
        return BZ;
    }

    public void setbZ(String BZ) {
        this.BZ = BZ;
    }

    public int getGid() {
        return gid;
    }

    public void setGid(int gid) {
        this.gid = gid;
    }

    public String getSection() {
        return Section;
    }

    public void setSection(String section) {
        Section = section;
    }

    public String getSmallClass() {
        return SmallClass;
    }

    public void setSmallClass(String smallClass) {
        SmallClass = smallClass;
    }

    public String getThinClass() {
        return ThinClass;
    }

    public void setThinClass(String thinClass) {
        ThinClass = thinClass;
    }

    public String getTreeType() {
        return TreeType;
    }

    public void setTreeType(String treeType) {
        TreeType = treeType;
    }

    public String getLevel() {
        return Level;
    }

    public void setLevel(String level) {
        Level = level;
    }

    public String getArea() {
        return Area;
    }

    public void setArea(String area) {
        Area = area;
    }

    public int getNum() {
        return num;
    }

    public void setNum(int num) {
        this.num = num;
    }
}
