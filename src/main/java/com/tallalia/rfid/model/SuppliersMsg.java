/*
 * Holds one supplier entry as fastjson maps it from a JSON object: ID, name, USCC, region, address
 * and OrgPK, the legal person and contact data, the license and facade values, the creation time
 * and the check result with checker, time, opinion and status. Every one of these values is a
 * string, and its key is fixed by the annotations on its getter and setter. The select flag is the
 * only field with no key set, so fastjson reads and writes it under the default name select.
 * Implementing Serializable lets a whole entry go through Java object serialization, as all its
 * fields are strings or a boolean.
 */
package com.tallalia.rfid.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class SuppliersMsg implements Serializable {

    /**
     * Fields stay null when the JSON lacks their key, so readers must allow for null on every one
     * of them.
     */
    private String ID;
    private String SupplierName;
    private String USCC;
    private String RegionCode;
    private String Address;
    private String OrgPK;
    private String LegalPerson;
    private String LegalPersonPhone;
    private String LegalPersonCardNo;
    private String LegalPersonCard;
    private String LegalPersonCardBack;
    private String BusinessLicense;
    /**
     * CreateTime and CheckTime are kept as the text that was received; nothing here parses or
     * checks them as dates.
     */
    private String CreateTime;
    private String Checker;
    private String CheckTime;
    private String CheckInfo;
    /**
     * CheckStatus is a string here, so comparisons must use equals on its text rather than a
     * numeric test.
     */
    private String CheckStatus;
    private String Facade;
    private String Contacter;
    private String ContacterPhone;

    /**
     * Plain boolean that starts false for every new object; it holds no value from the keys above
     * unless the JSON carries a select key.
     */
    private boolean select;

    @JSONField(name = "Contacter")
    public String getContacter() {
        return Contacter;
    }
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

    @JSONField(name = "Facade")
    public String getFacade() {
        return Facade;
    }
    @JSONField(name = "Facade")
    public void setFacade(String facade) {
        Facade = facade;
    }

    /**
     * The is- prefix makes this the boolean getter for select under bean naming, which is how
     * fastjson finds the property.
     */
    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    /**
     * ID has no counterpart in Supplier, which otherwise shares most of these keys.
     */
    @JSONField(name = "ID")
    public String getID() {
        return ID;
    }
    @JSONField(name = "ID")
    public void setID(String ID) {
        this.ID = ID;
    }

    @JSONField(name = "SupplierName")
    public String getSupplierName() {
        return SupplierName;
    }

    @JSONField(name = "SupplierName")
    public void setSupplierName(String supplierName) {
        SupplierName = supplierName;
    }

    @JSONField(name = "USCC")
    public String getUSCC() {
        return USCC;
    }
    @JSONField(name = "USCC")
    public void setUSCC(String USCC) {
        this.USCC = USCC;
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

    /**
     * OrgPK is likewise absent from Supplier.
     */
    @JSONField(name = "OrgPK")
    public String getOrgPK() {
        return OrgPK;
    }

    @JSONField(name = "OrgPK")
    public void setOrgPK(String orgPK) {
        OrgPK = orgPK;
    }

    @JSONField(name = "LegalPerson")
    public String getLegalPerson() {
        return LegalPerson;
    }

    @JSONField(name = "LegalPerson")
    public void setLegalPerson(String legalPerson) {
        LegalPerson = legalPerson;
    }

    @JSONField(name = "LegalPersonPhone")
    public String getLegalPersonPhone() {
        return LegalPersonPhone;
    }

    @JSONField(name = "LegalPersonPhone")
    public void setLegalPersonPhone(String legalPersonPhone) {
        LegalPersonPhone = legalPersonPhone;
    }

    @JSONField(name = "LegalPersonCardNo")
    public String getLegalPersonCardNo() {
        return LegalPersonCardNo;
    }

    @JSONField(name = "LegalPersonCardNo")
    public void setLegalPersonCardNo(String legalPersonCardNo) {
        LegalPersonCardNo = legalPersonCardNo;
    }

    @JSONField(name = "LegalPersonCard")
    public String getLegalPersonCard() {
        return LegalPersonCard;
    }
    @JSONField(name = "LegalPersonCard")
    public void setLegalPersonCard(String legalPersonCard) {
        LegalPersonCard = legalPersonCard;
    }

    @JSONField(name = "LegalPersonCardBack")
    public String getLegalPersonCardBack() {
        return LegalPersonCardBack;
    }

    @JSONField(name = "LegalPersonCardBack")
    public void setLegalPersonCardBack(String legalPersonCardBack) {
        LegalPersonCardBack = legalPersonCardBack;
    }

    @JSONField(name = "BusinessLicense")
    public String getBusinessLicense() {
        return BusinessLicense;
    }

    @JSONField(name = "BusinessLicense")
    public void setBusinessLicense(String businessLicense) {
        BusinessLicense = businessLicense;
    }

    @JSONField(name = "CreateTime")
    public String getCreateTime() {
        return CreateTime;
    }

    @JSONField(name = "CreateTime")
    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    /**
     * Checker, CheckTime, CheckInfo and CheckStatus together hold the check result, and all of
     * them stay null until the JSON supplies them.
     */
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
     * Getter and setter must keep the same key, or a value read under one name would be written
     * back under another.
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
