/*
 * Adds its own ID, CuringID, SXM, Section, ThinClass, EndTime and CuringType keys around a nested
 * Curing. Each key is bound to a public field, so this class has no accessors.
 */
package com.tallalia.rfid.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

import org.xutils.http.annotation.HttpResponse;

/**
 *
 * 养护信息
 */
@HttpResponse(parser = JsonResponseParser.class)
public class CuringEx implements Serializable {
    @JSONField(name = "ID")
    public String ID;

    @JSONField(name = "CuringID")
    public String CuringID;

    @JSONField(name = "SXM")
    public String SXM;

    @JSONField(name = "Section")
    public String Section;

    @JSONField(name = "ThinClass")
    public String ThinClass;

    @JSONField(name = "EndTime")
    public String EndTime;

    /**
     * Serializing this object also serializes the nested Curing, so Curing must stay Serializable.
     */
    @JSONField(name = "Curing")
    public Curing Curing;

    @JSONField(name = "CuringType")
    public int CuringType;
}
