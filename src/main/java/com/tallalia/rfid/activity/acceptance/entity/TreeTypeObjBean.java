/*
 * Holds one record that fastjson parses from a JSON response with capitalized keys, and each field
 * has a getter and setter annotated with the same key. The HttpResponse annotation names
 * JsonResponseParser as the parser for xUtils responses typed as this class, and Serializable lets
 * instances go into a Bundle or Intent extra.
 */
package com.tallalia.rfid.activity.acceptance.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.tallalia.rfid.model.JsonResponseParser;

import java.io.Serializable;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class TreeTypeObjBean implements Serializable {
    /**
     * Declared as Object, so this holds whatever fastjson builds for the value, such as a
     * JSONObject, JSONArray, String or null; callers must check the runtime type before casting.
     */
    private Object GrowthHabit;
    /**
     * When the key is absent, this and the other int fields stay at 0, so a real 0 cannot be told
     * apart from a missing value.
     */
    private int HaveQRCode;
    private int ID;
    private int IsLocation;
    private Object MorphologicalCharacter;
    /**
     * Kept as the raw string from the response; nothing here parses it further.
     */
    private String NurseryParam;
    private Object Pics;
    private String SamplingParam;
    private String TreeParam;
    private Object TreeTypeGenera;
    private String TreeTypeName;
    private String TreeTypeNo;

    /**
     * Both accessors of each property carry the same name, so reading and writing use this exact
     * capitalized key rather than one derived from the method name.
     */
    @JSONField(name = "GrowthHabit")
    public Object getGrowthHabit() {
        return GrowthHabit;
    }

    @JSONField(name = "GrowthHabit")
    public void setGrowthHabit(Object GrowthHabit) {
        this.GrowthHabit = GrowthHabit;
    }

    @JSONField(name = "HaveQRCode")
    public int getHaveQRCode() {
        return HaveQRCode;
    }

    @JSONField(name = "HaveQRCode")
    public void setHaveQRCode(int HaveQRCode) {
        this.HaveQRCode = HaveQRCode;
    }

    @JSONField(name = "ID")
    public int getID() {
        return ID;
    }

    @JSONField(name = "ID")
    public void setID(int ID) {
        this.ID = ID;
    }

    @JSONField(name = "IsLocation")
    public int getIsLocation() {
        return IsLocation;
    }

    @JSONField(name = "IsLocation")
    public void setIsLocation(int IsLocation) {
        this.IsLocation = IsLocation;
    }

    @JSONField(name = "MorphologicalCharacter")
    public Object getMorphologicalCharacter() {
        return MorphologicalCharacter;
    }

    @JSONField(name = "MorphologicalCharacter")
    public void setMorphologicalCharacter(Object MorphologicalCharacter) {
        this.MorphologicalCharacter = MorphologicalCharacter;
    }

    @JSONField(name = "NurseryParam")
    public String getNurseryParam() {
        return NurseryParam;
    }

    @JSONField(name = "NurseryParam")
    public void setNurseryParam(String NurseryParam) {
        this.NurseryParam = NurseryParam;
    }

    @JSONField(name = "Pics")
    public Object getPics() {
        return Pics;
    }

    @JSONField(name = "Pics")
    public void setPics(Object Pics) {
        this.Pics = Pics;
    }

    @JSONField(name = "SamplingParam")
    public String getSamplingParam() {
        return SamplingParam;
    }

    @JSONField(name = "SamplingParam")
    public void setSamplingParam(String SamplingParam) {
        this.SamplingParam = SamplingParam;
    }

    @JSONField(name = "TreeParam")
    public String getTreeParam() {
        return TreeParam;
    }

    @JSONField(name = "TreeParam")
    public void setTreeParam(String TreeParam) {
        this.TreeParam = TreeParam;
    }

    @JSONField(name = "TreeTypeGenera")
    public Object getTreeTypeGenera() {
        return TreeTypeGenera;
    }

    @JSONField(name = "TreeTypeGenera")
    public void setTreeTypeGenera(Object TreeTypeGenera) {
        this.TreeTypeGenera = TreeTypeGenera;
    }

    @JSONField(name = "TreeTypeName")
    public String getTreeTypeName() {
        return TreeTypeName;
    }

    @JSONField(name = "TreeTypeName")
    public void setTreeTypeName(String TreeTypeName) {
        this.TreeTypeName = TreeTypeName;
    }

    @JSONField(name = "TreeTypeNo")
    public String getTreeTypeNo() {
        return TreeTypeNo;
    }

    @JSONField(name = "TreeTypeNo")
    public void setTreeTypeNo(String TreeTypeNo) {
        this.TreeTypeNo = TreeTypeNo;
    }
}
