package com.tallalia.rfid.model;

import java.io.Serializable;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;
import org.xutils.http.annotation.HttpResponse;

@Table(name= "ntreetype")
@HttpResponse(parser = JsonResponseParser.class)
public class NTreeType implements Serializable {

    @Column(name= "treetypeno")
    private String TreeTypeNo;
    @Column(name= "treetypename")
    private String TreeTypeName;
    @Column(name= "TreeParam")
    private String TreeParam;
    @Column(name= "SamplingParam")
    private String SamplingParam;
    @Column(name= "NurseryParam")
    private String NurseryParam;
    /**
     * IsLocation and HaveQRCode are ints, not booleans, so the stored columns hold numbers.
     */
    @Column(name= "IsLocation")
    private int IsLocation;
    @Column(name= "GrowthHabit")
    private String GrowthHabit;
    @Column(name= "MorphologicalCharacter")
    private String MorphologicalCharacter;
    @Column(name= "Pics")
    private String Pics;
    @Column(name= "HaveQRCode")
    private int HaveQRCode;



    /**
     * Reads gid, which is declared further down; Java allows methods to use fields declared later
     * in the class.
     */
    public int getGid() {
        return gid;
    }

    public void setGid(int gid) {
        this.gid = gid;
    }
    /**
     * Because of the SQLite ON CONFLICT REPLACE clause, saving a row whose id already exists
     * deletes the old row and inserts the new one. There is thus one row per id, and the new row
     * gets a fresh gid when the database generates it.
     */
    @Column(name= "id",property= "NOT NULL UNIQUE ON CONFLICT REPLACE")
    private int ID;



    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    @Column(name= "gid", isId = true,autoGen= true, property= "NOT NULL")
    private int gid;




    public String getTreeTypeName() {
        return TreeTypeName;
    }

    public void setTreeTypeName(String treeTypeName) {
        TreeTypeName = treeTypeName;
    }

    public String getTreeTypeNo() {
        return TreeTypeNo;
    }

    public void setTreeTypeNo(String treeTypeNo) {
        TreeTypeNo = treeTypeNo;
    }

    public String getTreeParam() {
        return TreeParam;
    }

    public void setTreeParam(String treeParam) {
        TreeParam = treeParam;
    }

    public String getSamplingParam() {
        return SamplingParam;
    }

    public void setSamplingParam(String samplingParam) {
        SamplingParam = samplingParam;
    }

    public String getNurseryParam() {
        return NurseryParam;
    }

    public void setNurseryParam(String nurseryParam) {
        NurseryParam = nurseryParam;
    }

    public int getIsLocation() {
        return IsLocation;
    }

    public void setIsLocation(int isLocation) {
        IsLocation = isLocation;
    }

    public String getGrowthHabit() {
        return GrowthHabit;
    }

    public void setGrowthHabit(String growthHabit) {
        GrowthHabit = growthHabit;
    }

    public String getMorphologicalCharacter() {
        return MorphologicalCharacter;
    }

    public void setMorphologicalCharacter(String morphologicalCharacter) {
        MorphologicalCharacter = morphologicalCharacter;
    }

    public String getPics() {
        return Pics;
    }

    public void setPics(String pics) {
        Pics = pics;
    }

    public int getHaveQRCode() {
        return HaveQRCode;
    }

    public void setHaveQRCode(int haveQRCode) {
        HaveQRCode = haveQRCode;
    }
}
