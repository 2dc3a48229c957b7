/*
 * Holds one curing record as it is read from or written to JSON. The class annotation tells xUtils
 * to hand HTTP responses to JsonResponseParser, and each @JSONField binds one JSON key to a
 * private field. Every field is reached only through a plain getter and setter that copy the value
 * without checking or converting it. The class implements Serializable, so a CuringEx that embeds
 * a Curing can also go through Java serialization.
 */
package com.tallalia.rfid.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

import org.xutils.http.annotation.HttpResponse;

/**
 * 养护信息
 */
@HttpResponse(parser = JsonResponseParser.class)
public class Curing implements Serializable {
    //养护分段ID
    @JSONField(name = "ID")
    private String Id;

    /**
     * PrevCuring is a plain String here, but CuringInfo types its PrevCuring as Object, so code
     * that moves this value between the two models needs a conversion.
     */
    @JSONField(name = "PrevCuring")
    private String PrevCuring;

    @JSONField(name = "Section")
    private String Section;

    @JSONField(name = "ThinClass")
    private String ThinClass;

    /**
     * Planned and actual times are kept as raw strings and are not parsed. A PlanStartTime later
     * than PlanEndTime is stored without complaint.
     */
    @JSONField(name = "PlanStartTime")
    private String PlanStartTime;

    @JSONField(name = "PlanEndTime")
    private String PlanEndTime;

    /**
     * Pics is a single String, so any splitting into separate pictures must happen in the caller.
     */
    @JSONField(name = "Pics")
    private String Pics;

    /**
     * This field is a primitive int, so a response without the key leaves it at 0 rather than
     * null, and 0 cannot be told apart from a missing value. The same holds for every int field
     * below.
     */
    @JSONField(name = "CuringType")
    private int CuringType;

    //CuringGroup，班组ID
    @JSONField(name = "CuringGroup")
    private int CuringGroup;

    //CuringMans，班组人员列表
    @JSONField(name = "CuringMans")
    private String CuringMans;

    //CuringMode，养护方式ID
    @JSONField(name = "CuringMode")
    private int CuringMode;

    @JSONField(name = "StartTime")
    private String StartTime;

    @JSONField(name = "EndTime")
    private String EndTime;

    /**
     * PlanWKT and WKT are stored as opaque strings and are neither read nor checked anywhere in
     * this class.
     */
    @JSONField(name = "PlanWKT")
    private String PlanWKT;

    @JSONField(name = "WKT")
    private String WKT;

    @JSONField(name = "Num")
    private int Num;

    /**
     * If the key is absent, Area stays at its default of 0.0.
     */
    @JSONField(name = "Area")
    private double Area;

    @JSONField(name = "Creater")
    private int Creater;

    @JSONField(name = "Supervisor")
    private int Supervisor;

    @JSONField(name = "SupervisorTime")
    private String SupervisorTime;

    @JSONField(name = "SupervisorInfo")
    private String SupervisorInfo;

    @JSONField(name = "SupervisorPics")
    private String SupervisorPics;

    @JSONField(name = "CreateTime")
    private String CreateTime;

    @JSONField(name = "Remark")
    private String Remark;

    /**
     * Unlike every other key in this class, this key is lowercase "status". A rename must keep
     * that exact spelling, or the value will no longer bind.
     */
    @JSONField(name = "status")
    private int status;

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

    /**
     * The parameter has the same name as the field, so this. is required. Without it, the
     * assignment would write the parameter to itself and leave the field unchanged.
     */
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
     * The accessors for the field bound to the "ID" key come last. Note the mixed case getId,
     * which differs from CuringInfo's getID.
     */
    public String getId() {
        return Id;
    }

    public void setId(String id) {
        Id = id;
    }
}
