/*
 * Holds one unit record with name, address, parent, contact person and phone, all as strings, read
 * from an HTTP response. Each accessor pair carries a fastjson key so reading and writing JSON use
 * the same field names.
 */
package com.tallalia.rfid.model;

import com.alibaba.fastjson.annotation.JSONField;

import org.xutils.http.annotation.HttpResponse;

/**
 * xUtils hands the response body to JsonResponseParser when a request's result type is Units.
 */
@HttpResponse(parser =JsonResponseParser.class)
public class Units {
    private String ID;
    private String Unit_Name;
    private String Unit_Address;
    private String Parent;
    private String Contacter;
    private String Contact_Phone;
    /**
     * The explicit key keeps the JSON name exactly Contact_Phone, rather than a name fastjson
     * derives from the accessor; the other accessors pin their keys the same way.
     */
    @JSONField(name="Contact_Phone")
    public String getContact_Phone() {
        return Contact_Phone;
    }
    @JSONField(name="Contact_Phone")
    public void setContact_Phone(String contact_Phone) {
        Contact_Phone = contact_Phone;
    }
    @JSONField(name="Contacter")
    public String getContacter() {
        return Contacter;
    }
    @JSONField(name="Contacter")
    public void setContacter(String contacter) {
        Contacter = contacter;
    }
    @JSONField(name="ID")
    public String getID() {
        return ID;
    }
    @JSONField(name="ID")
    public void setID(String ID) {
        this.ID = ID;
    }
    @JSONField(name="Parent")
    public String getParent() {
        return Parent;
    }
    @JSONField(name="Parent")
    public void setParent(String parent) {
        Parent = parent;
    }
    @JSONField(name="Unit_Address")
    public String getUnit_Address() {
        return Unit_Address;
    }
    @JSONField(name="Unit_Address")
    public void setUnit_Address(String unit_Address) {
        Unit_Address = unit_Address;
    }
    @JSONField(name="Unit_Name")
    public String getUnit_Name() {
        return Unit_Name;
    }
    @JSONField(name="Unit_Name")
    public void setUnit_Name(String unit_Name) {
        Unit_Name = unit_Name;
    }
}
