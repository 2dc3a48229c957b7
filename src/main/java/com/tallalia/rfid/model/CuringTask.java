/*
 * Carries one curing task as exchanged in JSON, with no database mapping. Unlike CuringPosition,
 * the key of each value is set by @JSONField on the field itself and the accessors are plain, so
 * renaming a key is a one-place change. All times are kept as raw strings, and geometries and
 * picture references as text, so no parsing, validation or unit conversion happens here. Callers
 * get back exactly what the server sent. It is Serializable, so an instance can be handed on
 * whole.
 */
package com.tallalia.rfid.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class CuringTask implements Serializable {
    /**
     * The field is named Id but maps to the key "ID"; the key, not the field name, must match the
     * server.
     */
    @JSONField(name= "ID")
    private  String Id;
    /**
     * This key is the only lowercase one in the class, so it differs from the "Status" key used by
     * CuringStat and DeathModel.
     */
    @JSONField(name="status")
    private  int status;
    @JSONField(name="Remark")
    private String Remark;
    @JSONField(name="CreateTime")
    private String CreateTime;
    /**
     * The Supervisor fields are kept apart from the task's own Remark and Pics, so the two sets of
     * text and pictures are read separately.
     */
    @JSONField(name="SupervisorPics")
    private String SupervisorPics;
    @JSONField(name="SupervisorInfo")
    private String SupervisorInfo;
    @JSONField(name="SupervisorTime")
    private String SupervisorTime;
    /**
     * Supervisor and Creater are int values, while CuringMans is a single String, so people are
     * not referenced the same way throughout this class.
     */
    @JSONField(name="Supervisor")
    private int Supervisor;
    @JSONField(name="Creater")
    private int Creater;
    /**
     * Area is taken as sent and is not computed from WKT or PlanWKT here.
     */
    @JSONField(name="Area")
    private double Area;
    @JSONField(name="Num")
    private int Num;
    @JSONField(name="WKT")
    private String WKT;
    /**
     * PlanWKT and WKT are two separate strings; setting one leaves the other unchanged.
     */
    @JSONField(name="PlanWKT")
    private String PlanWKT;
    @JSONField(name="EndTime")
    private String EndTime;
    @JSONField(name="StartTime")
    private String StartTime;
    @JSONField(name="CuringMode")
    private int CuringMode;
    @JSONField(name="CuringMans")
    private String CuringMans ;
    @JSONField(name="CuringGroup")
    private int CuringGroup;
    @JSONField(name="CuringType")
    private int CuringType;
    @JSONField(name="Pics")
    private String Pics ;
    /**
     * The planned times sit beside the actual StartTime and EndTime. Nothing here checks their
     * order or that an end follows its start.
     */
    @JSONField(name="PlanEndTime")
    private String PlanEndTime;

    @JSONField(name="PlanStartTime")
    private String PlanStartTime;
    @JSONField(name="ThinClass")
    private  String ThinClass;
    @JSONField(name="Section")
    private String Section;
    /**
     * PrevCuring and PrevCuringID are two independent strings; setting one does not update the
     * other.
     */
    @JSONField(name="PrevCuring")
    private String PrevCuring;
    @JSONField(name="PrevCuringID")
    private String PrevCuringID;



    public String getPrevCuringID() {
        return PrevCuringID;
    }

    public void setPrevCuringID(String prevCuringID) {
        PrevCuringID = prevCuringID;
    }
    public String getPrevCuring() {
        return PrevCuring;
    }

    public void setPrevCuring(String prevCuring) {
        PrevCuring = prevCuring;
    }
    public String getSection() {
        return Section;
    }

    public void setSection(String section) {
        Section = section;
    }
    public String getThinClass() {
        return ThinClass;
    }

    public void setThinClass(String thinClass) {
        ThinClass = thinClass;
    }

    public String getPlanStartTime() {
        return PlanStartTime;
    }

    public void setPlanStartTime(String planStartTime) {
        PlanStartTime = planStartTime;
    }

    public String getPlanEndTime() {
        return PlanEndTime;
    }

    public void setPlanEndTime(String planEndTime) {
        PlanEndTime = planEndTime;
    }

    public String getPics() {
        return Pics;
    }

    public void setPics(String pics) {
        Pics = pics;
    }

    public int getCuringType() {
        return CuringType;
    }

    public void setCuringType(int curingType) {
        CuringType = curingType;
    }

    public int getCuringGroup() {
        return CuringGroup;
    }

    public void setCuringGroup(int curingGroup) {
        CuringGroup = curingGroup;
    }


    public String getCuringMans() {
        return CuringMans;
    }

    public void setCuringMans(String curingMans) {
        CuringMans = curingMans;
    }

    public int getCuringMode() {
        return CuringMode;
    }

    public void setCuringMode(int curingMode) {
        CuringMode = curingMode;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public String getPlanWKT() {
        return PlanWKT;
    }

    public void setPlanWKT(String planWKT) {
        PlanWKT = planWKT;
    }

    public String getWKT() {
        return WKT;
    }

    public void setWKT(String WKT) {
        this.WKT = WKT;
    }

    public int getNum() {
        return Num;
    }

    public void setNum(int num) {
        Num = num;
    }

    public double getArea() {
        return Area;
    }

    public void setArea(double area) {
        Area = area;
    }


    public int getCreater() {
        return Creater;
    }

    public void setCreater(int creater) {
        Creater = creater;
    }

    public int getSupervisor() {
        return Supervisor;
    }

    public void setSupervisor(int supervisor) {
        Supervisor = supervisor;
    }

    public String getSupervisorTime() {
        return SupervisorTime;
    }

    public void setSupervisorTime(String supervisorTime) {
        SupervisorTime = supervisorTime;
    }

    public String getSupervisorInfo() {
        return SupervisorInfo;
    }

    public void setSupervisorInfo(String supervisorInfo) {
        SupervisorInfo = supervisorInfo;
    }

    public String getSupervisorPics() {
        return SupervisorPics;
    }

    public void setSupervisorPics(String supervisorPics) {
        SupervisorPics = supervisorPics;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String remark) {
        Remark = remark;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * Returns the value read from the "ID" key; it is null until set, since the field has no
     * default.
     */
    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }




}
