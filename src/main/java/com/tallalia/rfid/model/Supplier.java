/*
 * Gathers a supplier's registration data as one JSON object for fastjson: the name, contact
 * details, address, region, legal person and card fields, the license and facade values, and a
 * list of NB2S entries. The fields carry no annotations; the JSON key of each value is set on its
 * getter and on its setter, so a renamed key must be changed on both to keep reading and writing
 * in step. SuppliersMsg in the same package holds the same text fields plus others such as ID,
 * OrgPK and the check data.
 */
package com.tallalia.rfid.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.util.List;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class Supplier {

    /**
     * All values are kept as plain strings; nothing here checks their format or length, so
     * whatever the JSON holds is stored unchanged.
     */
    private String Facade;
    private String Contacter;
    private String ContacterPhone;
    private String SupplierName;
    private String USCC;
    private String RegionCode;
    private String BusinessLicense;
    private String Address;
    private String LegalPerson;
    private String LegalPersonPhone;
    private String LegalPersonCardNo;
    private String LegalPersonCard;
    private String LegalPersonCardBack;

    /**
     * Stays null until it is set or the JSON holds an NB2Ss array, so callers must check for null
     * before iterating.
     */
    private List<NB2S> NB2Ss;

    /**
     * Without these annotations fastjson would use keys that start with a lower-case letter, such
     * as facade, and they would not match the keys in the JSON.
     */
    @JSONField(name = "Facade")
    public String getFacade() {
        return Facade;
    }

    @JSONField(name = "Facade")
    public void setFacade(String facade) {
        Facade = facade;
    }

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

    /**
     * The annotation keeps the key exactly USCC instead of the default that fastjson derives from
     * the getter name.
     */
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

    @JSONField(name = "BusinessLicense")
    public String getBusinessLicense() {
        return BusinessLicense;
    }

    @JSONField(name = "BusinessLicense")
    public void setBusinessLicense(String businessLicense) {
        BusinessLicense = businessLicense;
    }

    @JSONField(name = "Address")
    public String getAddress() {
        return Address;
    }

    @JSONField(name = "Address")
    public void setAddress(String address) {
        Address = address;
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

    /**
     * The key NB2Ss is read and written as a JSON array whose items fastjson maps to NB2S objects.
     */
    @JSONField(name = "NB2Ss")
    public List<NB2S> getNB2Ss() {
        return NB2Ss;
    }

    @JSONField(name = "NB2Ss")
    public void setNB2Ss(List<NB2S> NB2Ss) {
        this.NB2Ss = NB2Ss;
    }




}
