/*
 * Holds one acceptance record as a plain data object that an xUtils HTTP request can return
 * directly. The @HttpResponse annotation names JsonResponseParser to turn the response body into
 * this type, and the fastjson @JSONField annotations on each getter and setter pair tie every
 * property to its capitalized JSON key. The nested AcceptanceObj and TreeTypeObj values are filled
 * as their own bean types, while Geom is kept as an untyped Object. No method does more than read
 * or write its own field.
 */
package com.tallalia.rfid.activity.acceptance.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.tallalia.rfid.model.JsonResponseParser;

import java.io.Serializable;

import org.xutils.http.annotation.HttpResponse;

/**
 * The parser named here is what xUtils uses when this class is the declared result type of a
 * request, so changing it changes how every field below gets filled.
 */
@HttpResponse(parser = JsonResponseParser.class)
public class AcceptanceDetailsBean implements Serializable {

    private String AcceptanceID;
    private AcceptanceObjBean AcceptanceObj;
    /**
     * Counts and areas are ints, so a fractional value cannot be held exactly. An int that no
     * setter touches stays 0, so a zero cannot be told apart from a missing key.
     */
    private int ActualArea;
    private int ActualNum;
    private String AllViewDescribe;
    private String AllViewPic;
    private int CheckNum;
    /**
     * CreateTime stays the raw string from the response; no date parsing happens here, so any
     * format check falls to the caller.
     */
    private String CreateTime;
    private int DesignArea;
    private int DesignNum;
    private int FailedNum;
    /**
     * Geom has no fixed type and stores whatever object the parser builds for this key, so callers
     * must check its runtime class before using it.
     */
    private Object Geom;
    private String ID;
    private String LocalDescribe;
    private String LocalPic;
    private int LocationNum;
    private int SampleTapeArea;
    private int Score;
    private String Section;
    private int Status;
    private String ThinClass;
    private int TreeType;
    /**
     * This names the TreeTypeObjBean type of this package, not AcceptanceListBean.TreeTypeObjBean,
     * so the tree type held here and the one in a list entry are different classes.
     */
    private TreeTypeObjBean TreeTypeObj;


    /**
     * These three counts have no counterpart in AcceptanceListBean, so they are present only on
     * the detail record.
     */
    private int LoftingNum; //放样检测记录数
    private int DigHoleQualifiedNum;  //挖坑检测合格记录数
    private int DigHoleUnQualifiedNum;  //挖坑检测不合格记录数

    @JSONField(name = "LoftingNum")
    public int getLoftingNum() {
        return LoftingNum;
    }
    @JSONField(name = "LoftingNum")
    public void setLoftingNum(int loftingNum) {
        LoftingNum = loftingNum;
    }

    @JSONField(name = "DigHoleQualifiedNum")
    public int getDigHoleQualifiedNum() {
        return DigHoleQualifiedNum;
    }
    @JSONField(name = "DigHoleQualifiedNum")
    public void setDigHoleQualifiedNum(int digHoleQualifiedNum) {
        DigHoleQualifiedNum = digHoleQualifiedNum;
    }

    @JSONField(name = "DigHoleUnQualifiedNum")
    public int getDigHoleUnQualifiedNum() {
        return DigHoleUnQualifiedNum;
    }

    @JSONField(name = "DigHoleUnQualifiedNum")
    public void setDigHoleUnQualifiedNum(int digHoleUnQualifiedNum) {
        DigHoleUnQualifiedNum = digHoleUnQualifiedNum;
    }
    @JSONField(name = "AcceptanceID")
    public String getAcceptanceID() {
        return AcceptanceID;
    }

    @JSONField(name = "AcceptanceID")
    public void setAcceptanceID(String AcceptanceID) {
        this.AcceptanceID = AcceptanceID;
    }

    @JSONField(name = "AcceptanceObj")
    public AcceptanceObjBean getAcceptanceObj() {
        return AcceptanceObj;
    }

    @JSONField(name = "AcceptanceObj")
    public void setAcceptanceObj(AcceptanceObjBean AcceptanceObj) {
        this.AcceptanceObj = AcceptanceObj;
    }

    @JSONField(name = "ActualArea")
    public int getActualArea() {
        return ActualArea;
    }

    @JSONField(name = "ActualArea")
    public void setActualArea(int ActualArea) {
        this.ActualArea = ActualArea;
    }

    @JSONField(name = "ActualNum")
    public int getActualNum() {
        return ActualNum;
    }

    @JSONField(name = "ActualNum")
    public void setActualNum(int ActualNum) {
        this.ActualNum = ActualNum;
    }

    @JSONField(name = "AllViewDescribe")
    public String getAllViewDescribe() {
        return AllViewDescribe;
    }

    @JSONField(name = "AllViewDescribe")
    public void setAllViewDescribe(String AllViewDescribe) {
        this.AllViewDescribe = AllViewDescribe;
    }

    @JSONField(name = "AllViewPic")
    public String getAllViewPic() {
        return AllViewPic;
    }

    @JSONField(name = "AllViewPic")
    public void setAllViewPic(String AllViewPic) {
        this.AllViewPic = AllViewPic;
    }

    @JSONField(name = "CheckNum")
    public int getCheckNum() {
        return CheckNum;
    }

    @JSONField(name = "CheckNum")
    public void setCheckNum(int CheckNum) {
        this.CheckNum = CheckNum;
    }

    @JSONField(name = "CreateTime")
    public String getCreateTime() {
        return CreateTime;
    }

    @JSONField(name = "CreateTime")
    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    @JSONField(name = "DesignArea")
    public int getDesignArea() {
        return DesignArea;
    }

    @JSONField(name = "DesignArea")
    public void setDesignArea(int DesignArea) {
        this.DesignArea = DesignArea;
    }

    @JSONField(name = "DesignNum")
    public int getDesignNum() {
        return DesignNum;
    }

    @JSONField(name = "DesignNum")
    public void setDesignNum(int DesignNum) {
        this.DesignNum = DesignNum;
    }

    @JSONField(name = "FailedNum")
    public int getFailedNum() {
        return FailedNum;
    }

    @JSONField(name = "FailedNum")
    public void setFailedNum(int FailedNum) {
        this.FailedNum = FailedNum;
    }

    /**
     * This returns the stored reference itself, so changes made through the returned object show
     * up in this bean.
     */
    @JSONField(name = "Geom")
    public Object getGeom() {
        return Geom;
    }

    @JSONField(name = "Geom")
    public void setGeom(Object Geom) {
        this.Geom = Geom;
    }

    /**
     * ID is a String here, as in AcceptanceObjBean, while the tree type ID in
     * AcceptanceListBean.TreeTypeObjBean is an int.
     */
    @JSONField(name = "ID")
    public String getID() {
        return ID;
    }

    @JSONField(name = "ID")
    public void setID(String ID) {
        this.ID = ID;
    }

    @JSONField(name = "LocalDescribe")
    public String getLocalDescribe() {
        return LocalDescribe;
    }

    @JSONField(name = "LocalDescribe")
    public void setLocalDescribe(String LocalDescribe) {
        this.LocalDescribe = LocalDescribe;
    }

    @JSONField(name = "LocalPic")
    public String getLocalPic() {
        return LocalPic;
    }

    @JSONField(name = "LocalPic")
    public void setLocalPic(String LocalPic) {
        this.LocalPic = LocalPic;
    }

    @JSONField(name = "LocationNum")
    public int getLocationNum() {
        return LocationNum;
    }

    @JSONField(name = "LocationNum")
    public void setLocationNum(int LocationNum) {
        this.LocationNum = LocationNum;
    }

    @JSONField(name = "SampleTapeArea")
    public int getSampleTapeArea() {
        return SampleTapeArea;
    }

    @JSONField(name = "SampleTapeArea")
    public void setSampleTapeArea(int SampleTapeArea) {
        this.SampleTapeArea = SampleTapeArea;
    }

    @JSONField(name = "Score")
    public int getScore() {
        return Score;
    }

    @JSONField(name = "Score")
    public void setScore(int Score) {
        this.Score = Score;
    }

    @JSONField(name = "Section")
    public String getSection() {
        return Section;
    }

    @JSONField(name = "Section")
    public void setSection(String Section) {
        this.Section = Section;
    }

    @JSONField(name = "Status")
    public int getStatus() {
        return Status;
    }

    @JSONField(name = "Status")
    public void setStatus(int Status) {
        this.Status = Status;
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
