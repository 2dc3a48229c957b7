/*
 * Carries one record read from JSON, with the key of each value fixed by @JSONField on its field
 * and plain accessors. Area is a double taken as sent and is not derived from the AreaGeom text;
 * nothing here checks that the two agree. Times and geometry stay as raw strings. Inputer is a
 * String here, whereas DeathModel keeps its inputer as an int, so the two cannot be compared
 * without conversion. It is Serializable, so an instance can be passed whole.
 */
package com.tallalia.rfid.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class ExistingForest implements Serializable {
    @JSONField(name= "ID")
    private String Id;

    @JSONField(name= "CreateTime")
    private String CreateTime;
    @JSONField(name= "Section")
    private String Section;
    @JSONField(name= "AreaGeom")
    private String AreaGeom;
    @JSONField(name= "Area")
    private double Area;
    @JSONField(name= "TreeType")
    private String TreeType;
    @JSONField(name= "Inputer")
    private String Inputer;



    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }

    public String getSection() {
        return Section;
    }

    public void setSection(String section) {
        Section = section;
    }

    public String getTreeType() {
        return TreeType;
    }

    public void setTreeType(String treeType) {
        TreeType = treeType;
    }

    public double getArea() {
        return Area;
    }

    public void setArea(double area) {
        Area = area;
    }

    public String getAreaGeom() {
        return AreaGeom;
    }

    public void setAreaGeom(String areaGeom) {
        AreaGeom = areaGeom;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getInputer() {
        return Inputer;
    }

    public void setInputer(String inputer) {
        Inputer = inputer;
    }
}
