/*
 * Holds a nursery record parsed from a JSON HTTP response, including a nested list of Suppliers
 * objects. Fastjson maps each JSON key to a field through getter and setter pairs annotated with
 * that exact key, and the class holds no logic. It does not implement Serializable, so
 * ObjectOutputStream rejects it as is.
 */
package com.tallalia.rfid.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

import org.xutils.http.annotation.HttpResponse;

/**
 * Tells xUtils to turn a response for this type into an instance through JsonResponseParser.
 */
@HttpResponse(parser = JsonResponseParser.class)
public class  Nursery {

    private String Address;
    private String Contacter;
    private String ContacterPhone;
    private String ID;
    private String Leader;
    private String LeaderCard;
    private String LeaderCardBack;
    private String LeaderCardNo;
    private String LeaderPhone;
    private String NurseryName;
    private String RegionCode;
    private String TreePlace;
    /**
     * Kept as opaque text, with no parsing or validation here.
     */
    private String WKT;
    /**
     * Field named like its element type: inside this class a bare Suppliers in an expression means
     * this field, while in type positions such as List<Suppliers> it still names the type.
     */
    private List<Suppliers> Suppliers;

    @JSONField(name = "Contacter")
    public String getContacter() {
        return Contacter;
    }

    /**
     * Parameters are lowercased so they do not shadow the capitalized fields and can be assigned
     * without this; setters whose parameter shares the field name, such as setID and setWKT, need
     * this.
     */
    @JSONField(name = "Contacter")
    public void setContacter(String contacter) {
        Contacter = contacter;
    }

    @JSONField(name = "ContacterPhone")
    public String getContacterPhone() {
        return ContacterPhone;
    }

    @JSONField(name = "ContacterPhone")
    public void setContacterPhone(String contacterPhone) {
        ContacterPhone = contacterPhone;
    }

    @JSONField(name = "ID")
    public String getID() {
        return ID;
    }

    @JSONField(name = "ID")
    public void setID(String ID) {
        this.ID = ID;
    }

    @JSONField(name = "NurseryName")
    public String getNurseryName() {
        return NurseryName;
    }

    @JSONField(name = "NurseryName")
    public void setNurseryName(String nurseryName) {
        NurseryName = nurseryName;
    }

    @JSONField(name = "TreePlace")
    public String getTreePlace() {
        return TreePlace;
    }

    @JSONField(name = "TreePlace")
    public void setTreePlace(String treePlace) {
        TreePlace = treePlace;
    }

    @JSONField(name = "RegionCode")
    public String getRegionCode() {
        return RegionCode;
    }

    @JSONField(name = "RegionCode")
    public void setRegionCode(String regionCode) {
        RegionCode = regionCode;
    }

    @JSONField(name = "Address")
    public String getAddress() {
        return Address;
    }

    @JSONField(name = "Address")
    public void setAddress(String address) {
        Address = address;
    }

    @JSONField(name = "Leader")
    public String getLeader() {
        return Leader;
    }

    @JSONField(name = "Leader")
    public void setLeader(String leader) {
        Leader = leader;
    }

    @JSONField(name = "LeaderPhone")
    public String getLeaderPhone() {
        return LeaderPhone;
    }

    @JSONField(name = "LeaderPhone")
    public void setLeaderPhone(String leaderPhone) {
        LeaderPhone = leaderPhone;
    }

    @JSONField(name = "LeaderCardNo")
    public String getLeaderCardNo() {
        return LeaderCardNo;
    }

    @JSONField(name = "LeaderCardNo")
    public void setLeaderCardNo(String leaderCardNo) {
        LeaderCardNo = leaderCardNo;
    }

    @JSONField(name = "LeaderCard")
    public String getLeaderCard() {
        return LeaderCard;
    }

    @JSONField(name = "LeaderCard")
    public void setLeaderCard(String leaderCard) {
        LeaderCard = leaderCard;
    }

    @JSONField(name = "LeaderCardBack")
    public String getLeaderCardBack() {
        return LeaderCardBack;
    }

    @JSONField(name = "LeaderCardBack")
    public void setLeaderCardBack(String leaderCardBack) {
        LeaderCardBack = leaderCardBack;
    }

    @JSONField(name = "WKT")
    public String getWKT() {
        return WKT;
    }

    @JSONField(name = "WKT")
    public void setWKT(String WKT) {
        this.WKT = WKT;
    }

    @JSONField(name = "Suppliers")
    public List<Suppliers> getSuppliers() {
        return Suppliers;
    }

    /**
     * Fastjson takes the element type from this setter's generic parameter to build Suppliers
     * objects; the list stays null, not empty, when the key is absent, so callers need a null
     * check.
     */
    @JSONField(name = "Suppliers")
    public void setSuppliers(List<Suppliers> suppliers) {
        Suppliers = suppliers;
    }
}
