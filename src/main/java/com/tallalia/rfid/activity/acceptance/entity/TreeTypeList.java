/*
 * Describes one tree-type entry: an area, an ID, a count, section and thin-class strings, a
 * numeric TreeType and a nested TreeTypeObj object, each under a fixed capitalized JSON key.
 * Responses reach it through the parser named on the class, and it can also be written with Java
 * serialization.
 */
package com.tallalia.rfid.activity.acceptance.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.tallalia.rfid.model.JsonResponseParser;

import java.io.Serializable;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class TreeTypeList implements Serializable{

    /**
     * Area and Num are ints and default to 0 when their keys are absent.
     */
    private int Area;
    private String ID;
    private int Num;
    private String Section;
    private String ThinClass;
    private int TreeType;
    /**
     * Java serialization writes this nested object along with the rest. When it's non-null its
     * class must also be Serializable, or writing throws NotSerializableException.
     */
    private TreeTypeObjBean TreeTypeObj;

    @JSONField(name = "Area")
    public int getArea() {
        return Area;
    }

    @JSONField(name = "Area")
    public void setArea(int Area) {
        this.Area = Area;
    }

    @JSONField(name = "ID")
    public String getID() {
        return ID;
    }

    @JSONField(name = "ID")
    public void setID(String ID) {
        this.ID = ID;
    }

    @JSONField(name = "Num")
    public int getNum() {
        return Num;
    }

    @JSONField(name = "Num")
    public void setNum(int Num) {
        this.Num = Num;
    }

    @JSONField(name = "Section")
    public String getSection() {
        return Section;
    }

    @JSONField(name = "Section")
    public void setSection(String Section) {
        this.Section = Section;
    }

    @JSONField(name = "ThinClass")
    public String getThinClass() {
        return ThinClass;
    }

    @JSONField(name = "ThinClass")
    public void setThinClass(String ThinClass) {
        this.ThinClass = ThinClass;
    }

    @JSONField(name = "TreeType")
    public int getTreeType() {
        return TreeType;
    }

    @JSONField(name = "TreeType")
    public void setTreeType(int TreeType) {
        this.TreeType = TreeType;
    }

    @JSONField(name = "TreeTypeObj")
    public TreeTypeObjBean getTreeTypeObj() {
        return TreeTypeObj;
    }

    @JSONField(name = "TreeTypeObj")
    public void setTreeTypeObj(TreeTypeObjBean TreeTypeObj) {
        this.TreeTypeObj = TreeTypeObj;
    }
}
