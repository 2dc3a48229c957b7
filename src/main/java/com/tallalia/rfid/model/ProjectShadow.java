/*
 * Holds one record decoded from JSON through xUtils' JsonResponseParser. Here the JSON names sit
 * on the getters and setters, not on the fields. Implementing Serializable lets instances be
 * written with Java serialization, which also needs a non-null InputerObj to be serializable.
 */
package com.tallalia.rfid.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class ProjectShadow implements Serializable{

    /**
     * The fields carry no annotations; every JSON mapping comes from the accessors below.
     */
    private String Remark;
    /**
     * Inputer is an int and InputerObj a PatrolerUser. They are set separately, and neither setter
     * changes the other.
     */
    private int Inputer;
    private int PicType;
    /**
     * Pics is one string and PicType an int; this class does not parse or link them.
     */
    private String Pics;
    private String Section;
    private String Title;
    private String CreateTime;
    private PatrolerUser InputerObj;

    @JSONField(name = "Remark")
    public String getRemark() {
        return Remark;
    }

    @JSONField(name = "Remark")
    public void setRemark(String remark) {
        Remark = remark;
    }

    @JSONField(name = "Inputer")
    public int getInputer() {
        return Inputer;
    }

    @JSONField(name = "Inputer")
    public void setInputer(int inputer) {
        Inputer = inputer;
    }

    @JSONField(name = "PicType")
    public int getPicType() {
        return PicType;
    }

    @JSONField(name = "PicType")
    public void setPicType(int picType) {
        PicType = picType;
    }

    @JSONField(name = "Pics")
    public String getPics() {
        return Pics;
    }

    @JSONField(name = "Pics")
    public void setPics(String pics) {
        Pics = pics;
    }

    @JSONField(name = "Section")
    public String getSection() {
        return Section;
    }

    @JSONField(name = "Section")
    public void setSection(String section) {
        Section = section;
    }

    @JSONField(name = "Title")
    public String getTitle() {
        return Title;
    }

    @JSONField(name = "Title")
    public void setTitle(String title) {
        Title = title;
    }

    @JSONField(name = "CreateTime")
    public String getCreateTime() {
        return CreateTime;
    }

    @JSONField(name = "CreateTime")
    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    /**
     * This key begins with a lowercase i, unlike the other keys in this class, and the setter uses
     * the same spelling.
     */
    @JSONField(name = "inputerObj")
    public PatrolerUser getInputerObj() {
        return InputerObj;
    }

    @JSONField(name = "inputerObj")
    public void setInputerObj(PatrolerUser inputerObj) {
        InputerObj = inputerObj;
    }


}
