/*
 * Carries one record from a JSON HTTP response: xUtils passes responses of this type to
 * JsonResponseParser, and fastjson maps keys onto fields through @JSONField names that equal each
 * field's own name. The same names are repeated on the getters and setters, so a key maps the same
 * way through either route. Besides the JSON data, each instance holds a local select flag that
 * callers set and read. Implementing Serializable lets an instance be written with Java object
 * serialization, which also needs any non-null TreeTypeObj and InputerObj to be serializable.
 */
package com.tallalia.rfid.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

import org.xutils.http.annotation.HttpResponse;

/**
 * 需求计划
 */
@HttpResponse(parser = JsonResponseParser.class)
public class NurseryRequest implements Serializable{

    /**
     * Identifiers are kept as strings exactly as the JSON gives them; nothing in this class checks
     * their format.
     */
    @JSONField(name="ID")
    private String ID;
    /**
     * NurseryID and SupplierID are separate string keys, and nothing here links them to
     * NurseryName or to each other.
     */
    @JSONField(name="NurseryID")
    private String NurseryID;
    @JSONField(name="SupplierID")
    private String SupplierID;
    @JSONField(name="ZZBM")
    private String ZZBM;
    @JSONField(name="BD")
    private String BD;
    /**
     * FZS is an int while FZSFJ is a string; when a numeric key is absent from the JSON, the field
     * keeps the Java default of 0.
     */
    @JSONField(name="FZS")
    private int FZS;
    @JSONField(name="FZSFJ")
    private String FZSFJ;
    @JSONField(name="DBFZS")
    private int DBFZS;
    /**
     * This int field shares its name with the TreeType class. Java resolves the name by context,
     * so the type in the TreeTypeObj declaration below still means the class.
     */
    @JSONField(name="TreeType")
    private int TreeType;
    @JSONField(name="TreePlace")
    private String TreePlace;
    @JSONField(name="Factory")
    private String Factory;
    @JSONField(name="NurseryName")
    private String NurseryName;
    /**
     * LifterTime and CreateTime are held as plain strings; nothing here parses or compares them as
     * times.
     */
    @JSONField(name="LifterTime")
    private String LifterTime;
    /**
     * XJ, GD, GF, DJ, TQZJ and TQHD are doubles. Each has a string field below whose name is the
     * same prefix plus FJ, and the two are filled from separate keys.
     */
    @JSONField(name="XJ")
    private double XJ;
    @JSONField(name="GD")
    private double GD;
    @JSONField(name="GF")
    private double GF;
    @JSONField(name="DJ")
    private double DJ;
    @JSONField(name="TQZJ")
    private double TQZJ;
    @JSONField(name="TQHD")
    private double TQHD;
    /**
     * JG is an int and stays 0 when its key is missing.
     */
    @JSONField(name="JG")
    private int JG;
    @JSONField(name="XJFJ")
    private String XJFJ;
    @JSONField(name="GDFJ")
    private String GDFJ;
    @JSONField(name="GFFJ")
    private String GFFJ;
    @JSONField(name="DJFJ")
    private String DJFJ;
    @JSONField(name="TQZJFJ")
    private String TQZJFJ;
    @JSONField(name="TQHDFJ")
    private String TQHDFJ;
    /**
     * Inputer holds an int and InputerObj a PatrolerUser; they come from separate keys and neither
     * setter updates the other.
     */
    @JSONField(name="Inputer")
    private int Inputer;
    @JSONField(name="CreateTime")
    private String CreateTime;
    @JSONField(name="TreeTypeObj")
    private TreeType TreeTypeObj;
    /**
     * This key is written in lowercase as location, while the other keys here begin with a capital
     * letter.
     */
    @JSONField(name="location")
    private String location;
    /**
     * Starts at -1 rather than 0, so a payload without Num can be told apart from one that sends
     * 0.
     */
    @JSONField(name="Num")
    private int Num=-1;
    @JSONField(name="Age")
    private int Age;
    @JSONField(name="InputerObj")
    private PatrolerUser InputerObj;

    private boolean select;//标识该树木是否被圈中

    /**
     * Every accessor repeats its field's JSON name, so the mapping stays the same whether fastjson
     * uses the field or the method.
     */
    @JSONField(name="ID")
    public String getID() {
        return ID;
    }

    @JSONField(name="ID")
    public void setID(String ID) {
        this.ID = ID;
    }

    @JSONField(name="ZZBM")
    public String getZZBM() {
        return ZZBM;
    }

    @JSONField(name="ZZBM")
    public void setZZBM(String ZZBM) {
        this.ZZBM = ZZBM;
    }

    @JSONField(name="BD")
    public String getBD() {
        return BD;
    }

    @JSONField(name="BD")
    public void setBD(String BD) {
        this.BD = BD;
    }

    @JSONField(name="FZS")
    public int getFZS() {
        return FZS;
    }

    @JSONField(name="FZS")
    public void setFZS(int FZS) {
        this.FZS = FZS;
    }

    @JSONField(name="FZSFJ")
    public String getFZSFJ() {
        return FZSFJ;
    }

    @JSONField(name="FZSFJ")
    public void setFZSFJ(String FZSFJ) {
        this.FZSFJ = FZSFJ;
    }

    @JSONField(name="DBFZS")
    public int getDBFZS() {
        return DBFZS;
    }

    @JSONField(name="DBFZS")
    public void setDBFZS(int DBFZS) {
        this.DBFZS = DBFZS;
    }

    @JSONField(name="TreeType")
    public int getTreeType() {
        return TreeType;
    }

    /**
     * Only the int is assigned; TreeTypeObj is left as it was.
     */
    @JSONField(name="TreeType")
    public void setTreeType(int treeType) {
        TreeType = treeType;
    }

    @JSONField(name="TreePlace")
    public String getTreePlace() {
        return TreePlace;
    }

    @JSONField(name="TreePlace")
    public void setTreePlace(String treePlace) {
        TreePlace = treePlace;
    }

    @JSONField(name="Factory")
    public String getFactory() {
        return Factory;
    }

    @JSONField(name="Factory")
    public void setFactory(String factory) {
        Factory = factory;
    }

    @JSONField(name="NurseryName")
    public String getNurseryName() {
        return NurseryName;
    }

    @JSONField(name="NurseryName")
    public void setNurseryName(String nurseryName) {
        NurseryName = nurseryName;
    }

    @JSONField(name="LifterTime")
    public String getLifterTime() {
        return LifterTime;
    }

    @JSONField(name="LifterTime")
    public void setLifterTime(String lifterTime) {
        LifterTime = lifterTime;
    }

    @JSONField(name="XJ")
    public double getXJ() {
        return XJ;
    }

    @JSONField(name="XJ")
    public void setXJ(double XJ) {
        this.XJ = XJ;
    }

    @JSONField(name="GD")
    public double getGD() {
        return GD;
    }

    @JSONField(name="GD")
    public void setGD(double GD) {
        this.GD = GD;
    }

    @JSONField(name="GF")
    public double getGF() {
        return GF;
    }

    @JSONField(name="GF")
    public void setGF(double GF) {
        this.GF = GF;
    }

    @JSONField(name="DJ")
    public double getDJ() {
        return DJ;
    }

    @JSONField(name="DJ")
    public void setDJ(double DJ) {
        this.DJ = DJ;
    }

    @JSONField(name="TQZJ")
    public double getTQZJ() {
        return TQZJ;
    }

    @JSONField(name="TQZJ")
    public void setTQZJ(double TQZJ) {
        this.TQZJ = TQZJ;
    }

    @JSONField(name="TQHD")
    public double getTQHD() {
        return TQHD;
    }

    @JSONField(name="TQHD")
    public void setTQHD(double TQHD) {
        this.TQHD = TQHD;
    }

    @JSONField(name="JG")
    public int getJG() {
        return JG;
    }

    @JSONField(name="JG")
    public void setJG(int JG) {
        this.JG = JG;
    }

    @JSONField(name="XJFJ")
    public String getXJFJ() {
        return XJFJ;
    }

    @JSONField(name="XJFJ")
    public void setXJFJ(String XJFJ) {
        this.XJFJ = XJFJ;
    }

    @JSONField(name="GDFJ")
    public String getGDFJ() {
        return GDFJ;
    }

    @JSONField(name="GDFJ")
    public void setGDFJ(String GDFJ) {
        this.GDFJ = GDFJ;
    }

    @JSONField(name="GFFJ")
    public String getGFFJ() {
        return GFFJ;
    }

    @JSONField(name="GFFJ")
    public void setGFFJ(String GFFJ) {
        this.GFFJ = GFFJ;
    }

    @JSONField(name="DJFJ")
    public String getDJFJ() {
        return DJFJ;
    }

    @JSONField(name="DJFJ")
    public void setDJFJ(String DJFJ) {
        this.DJFJ = DJFJ;
    }

    @JSONField(name="TQZJFJ")
    public String getTQZJFJ() {
        return TQZJFJ;
    }

    @JSONField(name="TQZJFJ")
    public void setTQZJFJ(String TQZJFJ) {
        this.TQZJFJ = TQZJFJ;
    }

    @JSONField(name="TQHDFJ")
    public String getTQHDFJ() {
        return TQHDFJ;
    }

    @JSONField(name="TQHDFJ")
    public void setTQHDFJ(String TQHDFJ) {
        this.TQHDFJ = TQHDFJ;
    }

    @JSONField(name="Inputer")
    public int getInputer() {
        return Inputer;
    }

    /**
     * Only the int is assigned; InputerObj keeps whatever object it held.
     */
    @JSONField(name="Inputer")
    public void setInputer(int inputer) {
        Inputer = inputer;
    }

    @JSONField(name="CreateTime")
    public String getCreateTime() {
        return CreateTime;
    }

    @JSONField(name="CreateTime")
    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    /**
     * Returns null when the response had no TreeTypeObj key, since nothing else assigns the field.
     */
    @JSONField(name="TreeTypeObj")
    public TreeType getTreeTypeObj() {
        return TreeTypeObj;
    }

    @JSONField(name="TreeTypeObj")
    public void setTreeTypeObj(TreeType treeTypeObj) {
        TreeTypeObj = treeTypeObj;
    }

    @JSONField(name="location")
    public String getLocation() {
        return location;
    }

    @JSONField(name="location")
    public void setLocation(String location) {
        this.location = location;
    }

    @JSONField(name="Num")
    public int getNum() {
        return Num;
    }

    /**
     * Passing -1 restores the value a new instance starts with.
     */
    @JSONField(name="Num")
    public void setNum(int num) {
        Num = num;
    }

    @JSONField(name="Age")
    public int getAge() {
        return Age;
    }

    @JSONField(name="Age")
    public void setAge(int age) {
        Age = age;
    }

    /**
     * Returns null when the response carried no InputerObj key.
     */
    @JSONField(name="InputerObj")
    public PatrolerUser getInputerObj() {
        return InputerObj;
    }

    @JSONField(name="InputerObj")
    public void setInputerObj(PatrolerUser inputerObj) {
        InputerObj = inputerObj;
    }

    @JSONField(name="NurseryID")
    public String getNurseryID() {
        return NurseryID;
    }

    @JSONField(name="NurseryID")
    public void setNurseryID(String nurseryID) {
        NurseryID = nurseryID;
    }

    @JSONField(name="SupplierID")
    public String getSupplierID() {
        return SupplierID;
    }

    @JSONField(name="SupplierID")
    public void setSupplierID(String supplierID) {
        SupplierID = supplierID;
    }

    /**
     * Reads the local flag, which stays false until setSelect(true) is called.
     */
    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
