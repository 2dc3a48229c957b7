/*
 * Maps one position record both to a local SQLite table through xUtils and to JSON through
 * fastjson. The @Column annotations on the fields set the database columns, while the @JSONField
 * annotations on the accessors pin the JSON keys to the capitalised names. The two mappings are
 * therefore kept apart, and renaming a value means changing it in both places. HTTP responses of
 * this type are converted by JsonResponseParser.
 */
package com.tallalia.rfid.model;

import com.alibaba.fastjson.annotation.JSONField;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;
import org.xutils.http.annotation.HttpResponse;

@Table(name= "CuringPosition")
@HttpResponse(parser = JsonResponseParser.class)
public class CuringPosition {
    @Column(name= "CuringID")
    private String CuringID;
    @Column(name= "CuringMan")
    private  int CuringMan;
    @Column(name= "Remark")
    private  String Remark;

    @Column(name= "GPSTime")
    private  String GPSTime;
    /**
     * X and Y are stored as doubles with no range check here.
     */
    @Column(name= "X")
    private double X;
    @Column(name= "Y")
    private double Y;
    @Column(name= "Pics")
    private String Pics;
    /**
     * Excluded from JSON output, so a serialised record never carries the local row key. The
     * database fills it on insert because autoGen is set.
     */
    @JSONField(serialize =false)
    @Column(name= "gid", isId = true,autoGen= true, property= "NOT NULL")
    private int gid;

    @JSONField(name="GPSTime")
    public String getGPSTime() {
        return GPSTime;
    }

    @JSONField(name="GPSTime")
    public void setGPSTime(String GPSTime) {
        this.GPSTime = GPSTime;
    }
    @JSONField(name="CuringMan")
    public int getCuringMan() {
        return CuringMan;
    }

    @JSONField(name="CuringMan")
    public void setCuringMan(int patroler) {
        this.CuringMan = patroler;
    }


    @JSONField(name="CuringID")
    public String getCuringID() {
        return CuringID;
    }

    @JSONField(name="CuringID")
    public void setCuringID(String routeID) {
        this.CuringID = routeID;
    }

    @JSONField(name="X")
    public double getX() {
        return X;
    }

    @JSONField(name="X")
    public void setX(double x) {
        X = x;
    }

    @JSONField(name="Y")
    public double getY() {
        return Y;
    }

    @JSONField(name="Y")
    public void setY(double y) {
        Y = y;
    }

    public int getGid() {
        return gid;
    }

    public void setGid(int gid) {
        this.gid = gid;
    }
    @JSONField(name="Pics")
    public String getPics() {
        return Pics;
    }

    @JSONField(name="Pics")
    public void setPics(String pics) {
        Pics = pics;
    }
    @JSONField(name="Remark")
    public String getRemark() {
        return Remark;
    }
    @JSONField(name="Remark")
    public void setRemark(String remark) {
        Remark = remark;
    }
}
