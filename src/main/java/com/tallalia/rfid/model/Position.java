/*
 * Describes one location point that serves both as a row in the local xUtils table Position and as
 * a JSON object. Column names come from @Column on the fields, and JSON names come from @JSONField
 * on the getters and setters. Only gid is limited to the database side.
 */
package com.tallalia.rfid.model;

import com.alibaba.fastjson.annotation.JSONField;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;
import org.xutils.http.annotation.HttpResponse;

/**
 * Package: com.tallalia.rfid.model
 * Description: 位置点
 */
@Table(name = "Position")
@HttpResponse(parser = JsonResponseParser.class)
public class Position {
    @Column(name = "GPSTime")
    private String GPSTime;
    @JSONField(serialize = false)
    @Column(autoGen = true,isId = true,property = "NOT NULL",name = "gid")
    private int gid;
    @Column(name = "Patroler")
    private int Patroler;
    @Column(name = "RouteID")
    private String RouteID;
    /**
     * X and Y are doubles with no range check, so any value read from JSON or from the table is
     * taken as it is.
     */
    @Column(name = "X")
    private double X;
    @Column(name = "Y")
    private double Y;

    @JSONField(name = "GPSTime")
    public String getGPSTime() {
        return GPSTime;
    }

    @JSONField(name = "GPSTime")
    public void setGPSTime(String GPSTime) {
        this.GPSTime = GPSTime;
    }

    @JSONField(name = "Patroler")
    public int getPatroler() {
        return Patroler;
    }

    @JSONField(name = "Patroler")
    public void setPatroler(int patroler) {
        Patroler = patroler;
    }

    @JSONField(name = "RouteID")
    public String getRouteID() {
        return RouteID;
    }

    @JSONField(name = "RouteID")
    public void setRouteID(String routeID) {
        RouteID = routeID;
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

    /**
     * Returns 0 until gid is set, for example in an instance built only from JSON.
     */
    public int getGid() {
        return gid;
    }

    public void setGid(int gid) {
        this.gid = gid;
    }
}
