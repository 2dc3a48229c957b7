/*
 * Carries one acceptance record between the app and a JSON HTTP API as flat properties: identifier
 * and text strings, area and score doubles, and int counts and codes. The @HttpResponse annotation
 * lets xUtils hand a response body to JsonResponseParser when this class is the requested result
 * type. Each getter and setter pins its JSON key with @JSONField, so fastjson reads and writes the
 * exact capitalized names. Values are stored exactly as given, and nothing is computed, checked or
 * linked between properties.
 */
package com.tallalia.rfid.activity.acceptance.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.tallalia.rfid.model.JsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

/**
 * xUtils reads this annotation to pick the parser that turns a response body into this type when a
 * request asks for AcceptancePostBean as its result.
 */
@HttpResponse(
        parser = JsonResponseParser.class
)
public class AcceptancePostBean {
    private String AcceptanceID;
    private String ID;
    private String Section;
    private String ThinClass;
    private String Geom;
    private String AllViewPic;
    private String AllViewDescribe;
    private String LocalPic;
    private String LocalDescribe;
    /**
     * From here on every property is a primitive. A key missing from incoming JSON leaves it at 0,
     * and an unset value is sent as 0, so zero and absent cannot be told apart.
     */
    private int TreeType;
    private double DesignArea;
    private double ActualArea;
    private double SampleTapeArea;
    private double Score;
    private int Status;
    private int DesignNum;
    private int ActualNum;
    private int CheckNum;
    /**
     * FailedNum is stored independently of CheckNum and ActualNum; no rule here keeps it within
     * those counts.
     */
    private int FailedNum;
    private int LocationNum;
    private int Surveyor;
    private int Constructer;
    /**
     * DigHoleQualifiedNum and DigHoleUnQualifiedNum are separate values, and no total is kept or
     * derived from them.
     */
    private int DigHoleQualifiedNum;
    private int DigHoleUnQualifiedNum;
    private int LoftingNum;

    @JSONField(name = "Constructer")
    public int getConstructer() {
        return Constructer;
    }

    @JSONField(name = "Constructer")
    public void setConstructer(int constructer) {
        // The field can be assigned without this. because the parameter name differs from the
        // field in case.
        Constructer = constructer;
    }

    @JSONField(name = "Surveyor")
    public int getSurveyor() {
        return Surveyor;
    }

    @JSONField(name = "Surveyor")
    public void setSurveyor(int surveyor) {
        Surveyor = surveyor;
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

    @JSONField(name = "LoftingNum")
    public int getLoftingNum() {
        return LoftingNum;
    }

    @JSONField(name = "LoftingNum")
    public void setLoftingNum(int loftingNum) {
        LoftingNum = loftingNum;
    }

    /**
     * AcceptanceID and ID are two distinct string keys, each with its own accessor pair, and
     * neither is derived from the other.
     */
    @JSONField(name = "AcceptanceID")
    public String getAcceptanceID() {
        return AcceptanceID;
    }

    @JSONField(name = "AcceptanceID")
    public void setAcceptanceID(String acceptanceID) {
        AcceptanceID = acceptanceID;
    }

    @JSONField(name = "ID")
    public String getID() {
        return ID;
    }

    @JSONField(name = "ID")
    public void setID(String ID) {
        // this. is required here because the parameter, also named ID, shadows the field; without
        // it the assignment would leave the field unchanged.
        this.ID = ID;
    }

    @JSONField(name = "Section")
    public String getSection() {
        return Section;
    }

    @JSONField(name = "Section")
    public void setSection(String section) {
        Section = section;
    }

    @JSONField(name = "ThinClass")
    public String getThinClass() {
        return ThinClass;
    }

    @JSONField(name = "ThinClass")
    public void setThinClass(String thinClass) {
        ThinClass = thinClass;
    }

    /**
     * Geom is kept as an opaque string; no parsing or format check happens here.
     */
    @JSONField(name = "Geom")
    public String getGeom() {
        return Geom;
    }

    @JSONField(name = "Geom")
    public void setGeom(String geom) {
        Geom = geom;
    }

    @JSONField(name = "AllViewPic")
    public String getAllViewPic() {
        return AllViewPic;
    }

    /**
     * Picture and description values are stored as given, including null, with no length or format
     * check.
     */
    @JSONField(name = "AllViewPic")
    public void setAllViewPic(String allViewPic) {
        AllViewPic = allViewPic;
    }

    @JSONField(name = "AllViewDescribe")
    public String getAllViewDescribe() {
        return AllViewDescribe;
    }

    @JSONField(name = "AllViewDescribe")
    public void setAllViewDescribe(String allViewDescribe) {
        AllViewDescribe = allViewDescribe;
    }

    @JSONField(name = "LocalPic")
    public String getLocalPic() {
        return LocalPic;
    }

    @JSONField(name = "LocalPic")
    public void setLocalPic(String localPic) {
        LocalPic = localPic;
    }

    @JSONField(name = "LocalDescribe")
    public String getLocalDescribe() {
        return LocalDescribe;
    }

    @JSONField(name = "LocalDescribe")
    public void setLocalDescribe(String localDescribe) {
        LocalDescribe = localDescribe;
    }

    @JSONField(name = "TreeType")
    public int getTreeType() {
        return TreeType;
    }

    @JSONField(name = "TreeType")
    public void setTreeType(int treeType) {
        TreeType = treeType;
    }

    /**
     * Areas and Score are doubles, and no unit, rounding or range is applied by this class.
     */
    @JSONField(name = "DesignArea")
    public double getDesignArea() {
        return DesignArea;
    }

    @JSONField(name = "DesignArea")
    public void setDesignArea(double designArea) {
        DesignArea = designArea;
    }

    @JSONField(name = "ActualArea")
    public double getActualArea() {
        return ActualArea;
    }

    @JSONField(name = "ActualArea")
    public void setActualArea(double actualArea) {
        ActualArea = actualArea;
    }

    @JSONField(name = "SampleTapeArea")
    public double getSampleTapeArea() {
        return SampleTapeArea;
    }

    @JSONField(name = "SampleTapeArea")
    public void setSampleTapeArea(double sampleTapeArea) {
        SampleTapeArea = sampleTapeArea;
    }

    @JSONField(name = "Score")
    public double getScore() {
        return Score;
    }

    @JSONField(name = "Score")
    public void setScore(double score) {
        Score = score;
    }

    @JSONField(name = "Status")
    public int getStatus() {
        return Status;
    }

    /**
     * Status is a plain int, and no set of allowed values is enforced.
     */
    @JSONField(name = "Status")
    public void setStatus(int status) {
        Status = status;
    }

    @JSONField(name = "DesignNum")
    public int getDesignNum() {
        return DesignNum;
    }

    @JSONField(name = "DesignNum")
    public void setDesignNum(int designNum) {
        DesignNum = designNum;
    }

    @JSONField(name = "ActualNum")
    public int getActualNum() {
        return ActualNum;
    }

    @JSONField(name = "ActualNum")
    public void setActualNum(int actualNum) {
        ActualNum = actualNum;
    }

    @JSONField(name = "CheckNum")
    public int getCheckNum() {
        return CheckNum;
    }

    @JSONField(name = "CheckNum")
    public void setCheckNum(int checkNum) {
        CheckNum = checkNum;
    }

    @JSONField(name = "FailedNum")
    public int getFailedNum() {
        return FailedNum;
    }

    @JSONField(name = "FailedNum")
    public void setFailedNum(int failedNum) {
        FailedNum = failedNum;
    }

    @JSONField(name = "LocationNum")
    public int getLocationNum() {
        return LocationNum;
    }

    @JSONField(name = "LocationNum")
    public void setLocationNum(int locationNum) {
        LocationNum = locationNum;
    }
}
