/*
 * Holds one entry of a nursery listing as parsed from a JSON HTTP response, with leader, region
 * and check details as plain text. Fastjson maps each JSON key through getter and setter pairs
 * annotated with the exact capitalized key, and the select flag is the only field without such a
 * name. The class has no logic, values pass through unchanged, and it does not implement
 * Serializable.
 */
package com.tallalia.rfid.model;

import com.alibaba.fastjson.annotation.JSONField;

import org.xutils.http.annotation.HttpResponse;

/**
 * 苗圃
 */
@HttpResponse(parser = JsonResponseParser.class)
public class NurseryList {

    private String Address;
    private String ID;
    private String Leader;
    private String LeaderCard;
    private String LeaderCardBack;
    private String LeaderCardNo;
    private String LeaderPhone;
    private String NurseryName;
    private String OrgPK;
    private String RegionCode;
    private String TreePlace;
    /**
     * CreateTime, CheckTime and the other check fields stay as server text, and nothing here
     * parses dates.
     */
    private String CreateTime ;
    private String Checker ;
    private String CheckTime ;
    private String CheckInfo ;
    /**
     * A String rather than an int, so comparisons need equals, not ==.
     */
    private String  CheckStatus;
    private boolean select ;

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * The annotation pins the key to ID; fastjson would otherwise derive the name from the method
     * name.
     */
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

    /**
     * Parameters are lowercased so the unqualified name on the left refers to the capitalized
     * field; setID needs this because its parameter matches the field.
     */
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

    @JSONField(name = "OrgPK")
    public String getOrgPK() {
        return OrgPK;
    }

    @JSONField(name = "OrgPK")
    public void setOrgPK(String orgPK) {
        OrgPK = orgPK;
    }

    @JSONField(name = "CreateTime")
    public String getCreateTime() {
        return CreateTime;
    }
    @JSONField(name = "CreateTime")
    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    @JSONField(name = "Checker")
    public String getChecker() {
        return Checker;
    }
    @JSONField(name = "Checker")
    public void setChecker(String checker) {
        Checker = checker;
    }

    @JSONField(name = "CheckTime")
    public String getCheckTime() {
        return CheckTime;
    }
    @JSONField(name = "CheckTime")
    public void setCheckTime(String checkTime) {
        CheckTime = checkTime;
    }

    @JSONField(name = "CheckInfo")
    public String getCheckInfo() {
        return CheckInfo;
    }
    @JSONField(name = "CheckInfo")
    public void setCheckInfo(String checkInfo) {
        CheckInfo = checkInfo;
    }

    /**
     * The names on the getter and setter must match, or fastjson would write CheckStatus under one
     * key and read it under another.
     */
    @JSONField(name = "CheckStatus")
    public String getCheckStatus() {
        return CheckStatus;
    }
    @JSONField(name = "CheckStatus")
    public void setCheckStatus(String checkStatus) {
        CheckStatus = checkStatus;
    }
}
