/*
 * Maps one curing record from JSON: its ID and CuringID, SXM, Section and ThinClass, the creation
 * and end times as text, a numeric CuringType and a Curing value of any shape. Each key is set on
 * both the getter and the setter. The setter parameters share the field names, so every assignment
 * needs this to reach the field.
 */
package com.tallalia.rfid.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class TreeCuring implements Serializable {


    /**
     * The times are kept as text exactly as received; nothing here parses them.
     */
    private String CreateTime;
    /**
     * Typed Object so any JSON shape fits; fastjson then stores a JSONObject for an object, a
     * JSONArray for an array, or a boxed value for a number or string, so callers must check the
     * type before casting.
     */
    private Object Curing;
    private String CuringID;
    /**
     * Primitive int, so a record without CuringType reads as 0.
     */
    private int CuringType;
    private String EndTime;
    private String ID;
    private String SXM;
    private String Section;
    private String ThinClass;

    @JSONField(name = "CreateTime")
    public String getCreateTime() {
        return CreateTime;
    }

    @JSONField(name = "CreateTime")
    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    @JSONField(name = "Curing")
    public Object getCuring() {
        return Curing;
    }

    @JSONField(name = "Curing")
    public void setCuring(Object Curing) {
        this.Curing = Curing;
    }

    @JSONField(name = "CuringID")
    public String getCuringID() {
        return CuringID;
    }

    @JSONField(name = "CuringID")
    public void setCuringID(String CuringID) {
        this.CuringID = CuringID;
    }

    @JSONField(name = "CuringType")
    public int getCuringType() {
        return CuringType;
    }

    @JSONField(name = "CuringType")
    public void setCuringType(int CuringType) {
        this.CuringType = CuringType;
    }

    @JSONField(name = "EndTime")
    public String getEndTime() {
        return EndTime;
    }

    @JSONField(name = "EndTime")
    public void setEndTime(String EndTime) {
        this.EndTime = EndTime;
    }

    @JSONField(name = "ID")
    public String getID() {
        return ID;
    }

    @JSONField(name = "ID")
    public void setID(String ID) {
        this.ID = ID;
    }

    @JSONField(name = "SXM")
    public String getSXM() {
        return SXM;
    }

    @JSONField(name = "SXM")
    public void setSXM(String SXM) {
        this.SXM = SXM;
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
}
