/*
 * Holds one position record as a JSON object: SXM, the height H with its precision HError, the X
 * and Y coordinates, and the SNNo and SNName values. The fields and the accessors name the same
 * keys, so fastjson uses the same JSON keys whether it goes through the fields or through the
 * methods.
 */
package com.tallalia.rfid.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class TreeLocation implements Serializable {
    /**定位苗木编码
     * */
    @JSONField(name ="SXM")
    private  String SXM;

    /**
     * H, HError, X and Y are all primitive doubles, so a missing key yields 0.0, which cannot be
     * told apart from a real zero reading.
     */
    @JSONField(name ="H")
    private double h;//定位高度

    @JSONField(name ="HError")
    private double herror; //高度精度

    @JSONField(name ="X")
    private double x; //定位坐标X

    @JSONField(name ="Y")
    private double y;  //定位坐标Y

    @JSONField(name ="SNNo")
    private String SNNo;

    @JSONField(name ="SNName")
    private  String SNName;

    /**苗木编码
     * */
    @JSONField(name ="SXM")
    public String getSXM() {
        return SXM;
    }
    @JSONField(name ="SXM")
    public void setSXM(String SXM) {
        this.SXM = SXM;
    }

    /**定位高度
     * */
    @JSONField(name ="H")
    public double getH() {
        return h;
    }
    /**
     * A lower-case field sits behind an upper-case key, so changing the annotation changes the key
     * used for both reading and writing.
     */
    @JSONField(name ="H")
    public void setH(double h) {
        this.h = h;
    }

    /**高度精度
     * */
    @JSONField(name ="HError")
    public double getHerror() {
        return herror;
    }
    @JSONField(name ="HError")
    public void setHerror(double herror) {
        this.herror = herror;
    }

    /**定位坐标X
     * */
    @JSONField(name ="X")
    public double getX() {
        return x;
    }
    @JSONField(name ="X")
    public void setX(double x) {
        this.x = x;
    }

    /**定位坐标Y
     * */
    @JSONField(name ="Y")
    public double getY() {
        return y;
    }
    @JSONField(name ="Y")
    public void setY(double y) {
        this.y = y;
    }

    /**
     * 树令
     */
    @JSONField(name ="SNNo")
    public String getSNNo() {
        return SNNo;
    }
    @JSONField(name ="SNNo")
    public void setSNNo(String SNNo) {
        this.SNNo = SNNo;
    }

    @JSONField(name ="SNName")
    public String getSNName() {
        return SNName;
    }
    @JSONField(name ="SNName")
    public void setSNName(String SNName) {
        this.SNName = SNName;
    }








}
