/*
 * Groups the values of one supervision check as a JSON object that fastjson reads and writes under
 * the exact keys set on each field and accessor: the plot ID, who checked, the check state, time
 * and opinion, and an X/Y position. Implementing Serializable lets whole instances go through Java
 * object serialization, since every field is a String, int or double.
 */
package com.tallalia.rfid.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

import org.xutils.http.annotation.HttpResponse;

/**
 * 选择监管人员信息的Model
 */
@HttpResponse(parser = JsonResponseParser.class)
public class SuperVisorRequest implements Serializable {

    @JSONField(name = "ID")
    private String ID;//	种植地块编码

    /**
     * Supervisor and SupervisorCheck are primitive ints, so a JSON object without these keys
     * leaves them at 0 rather than null, and a value is always written out for each of them.
     */
    @JSONField(name = "Supervisor")
    private int Supervisor;//	监管人员

    @JSONField(name = "SupervisorCheck")
    private int SupervisorCheck;//	监管核查状态
    @JSONField(name = "SupervisorTime")
    private String SupervisorTime;//	监管核查时间

    @JSONField(name = "SupervisorInfo")
    private String SupervisorInfo;//	监管核查意见

    /**
     * X and Y default to 0.0 when no position is set, and that zero is sent as is, like a real
     * coordinate.
     */
    @JSONField(name = "X")
    private double X;    //定位坐标X
    @JSONField(name = "Y")
    private double Y; //定位坐标Y

    @JSONField(name = "ID")
    public String getID() {
        return ID;
    }

    @JSONField(name = "ID")
    public void setID(String ID) {
        this.ID = ID;
    }

    @JSONField(name = "Supervisor")
    public int getSupervisor() {
        return Supervisor;
    }

    @JSONField(name = "Supervisor")
    public void setSupervisor(int supervisor) {
        Supervisor = supervisor;
    }

    @JSONField(name = "SupervisorCheck")
    public int getSupervisorCheck() {
        return SupervisorCheck;
    }

    @JSONField(name = "SupervisorCheck")
    public void setSupervisorCheck(int supervisorCheck) {
        SupervisorCheck = supervisorCheck;
    }

    @JSONField(name = "SupervisorTime")
    public String getSupervisorTime() {
        return SupervisorTime;
    }

    @JSONField(name = "SupervisorTime")
    public void setSupervisorTime(String supervisorTime) {
        SupervisorTime = supervisorTime;
    }

    @JSONField(name = "SupervisorInfo")
    public String getSupervisorInfo() {
        return SupervisorInfo;
    }

    @JSONField(name = "SupervisorInfo")
    public void setSupervisorInfo(String supervisorInfo) {
        SupervisorInfo = supervisorInfo;
    }

    @JSONField(name = "X")
    public double getX() {
        return X;
    }

    @JSONField(name = "X")
    public void setX(double x) {
        X = x;
    }

    @JSONField(name = "Y")
    public double getY() {
        return Y;
    }

    @JSONField(name = "Y")
    public void setY(double y) {
        Y = y;
    }
}
