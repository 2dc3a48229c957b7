/*
 * Bundles the ZZBM and WZBH values, the Locationer number and the time as text with a nested
 * TreeLocation, which fastjson writes as an object under the key Location.
 */
package com.tallalia.rfid.model;

import com.alibaba.fastjson.annotation.JSONField;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class TreeLocationRequest {

    @JSONField(name = "ZZBM")
    private String ZZBM;//种子编码

    @JSONField(name = "WZBH")
    private String WZBH;//外注编号

    /**
     * Primitive int, so an unset Locationer is sent as 0.
     */
    @JSONField(name = "Locationer")
    private int Locationer; //管理员编码

    @JSONField(name = "LocationTime")
    private String LocationTime;//定位时间

    /**
     * Null unless it is set, and fastjson by default leaves null values out, so a request without
     * a location has no Location key at all.
     */
    @JSONField(name = "Location")
    private TreeLocation Location;

    @JSONField(name = "ZZBM")
    public String getZZBM() {
        return ZZBM;
    }

    @JSONField(name = "ZZBM")
    public void setZZBM(String ZZBM) {
        this.ZZBM = ZZBM;
    }

    @JSONField(name = "Locationer")
    public int getLocationer() {
        return Locationer;
    }

    @JSONField(name = "Locationer")
    public void setLocationer(int locationer) {
        Locationer = locationer;
    }

    @JSONField(name = "WZBH")
    public String getWZBH() {
        return WZBH;
    }

    @JSONField(name = "WZBH")
    public void setWZBH(String WZBH) {
        this.WZBH = WZBH;
    }

    @JSONField(name = "LocationTime")
    public String getLocationTime() {
        return LocationTime;
    }

    @JSONField(name = "LocationTime")
    public void setLocationTime(String locationTime) {
        LocationTime = locationTime;
    }

    @JSONField(name = "Location")
    public TreeLocation getLocation() {
        return Location;
    }

    /**
     * Keeps a reference to the given object, so later changes to that object show up in this
     * request.
     */
    @JSONField(name = "Location")
    public void setLocation(TreeLocation location) {
        Location = location;
    }
}
