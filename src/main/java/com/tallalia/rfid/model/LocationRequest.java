/*
 * Holds a ZZBM string and a location time string, mapped to the "ZZBM" and "LocationTime" JSON
 * keys by the field annotations. No time format is checked, and it is Serializable.
 */
package com.tallalia.rfid.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class LocationRequest implements Serializable {
    @JSONField(name= "ZZBM")
    private  String zZBM;
    @JSONField(name= "LocationTime")
    private  String locationTime;

    public String getzZBM() {
        return zZBM;
    }

    public void setzZBM(String zZBM) {
        this.zZBM = zZBM;
    }

    public String getLocationTime() {
        return locationTime;
    }

    public void setLocationTime(String locationTime) {
        this.locationTime = locationTime;
    }
}
