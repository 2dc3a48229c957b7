/*
 * Holds one statistics row read from JSON: a type code, a status code and an area. It has no
 * database mapping, and the @JSONField names on the getters and setters fix the capitalised keys
 * fastjson reads and writes. It is Serializable, so an instance can be passed on whole.
 */
package com.tallalia.rfid.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class CuringStat implements Serializable {
    private int CuringType;
    private int Status;
    private  double Area;
    @JSONField(name="Area")
    public double getArea() {
        return Area;
    }
    @JSONField(name="Area")
    public void setArea(double area) {
        Area = area;
    }

    @JSONField(name="CuringType")
    public int getCuringType() {
        return CuringType;
    }
    @JSONField(name="CuringType")
    public void setCuringType(int curingType) {
        CuringType = curingType;
    }
    @JSONField(name="Status")
    public int getStatus() {
        return Status;
    }
    @JSONField(name="Status")
    public void setStatus(int status) {
        Status = status;
    }
}
