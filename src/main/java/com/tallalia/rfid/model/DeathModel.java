/*
 * Holds one record read from or written to JSON by fastjson, made up of an SXM string, a status,
 * an input type, an inputer and a season. Each key is named twice, on the private field and on its
 * getter and setter. A renamed key therefore has to be changed in all three places, or the
 * mappings disagree. It has no database mapping and, unlike CuringTask and CuringStat, is not
 * Serializable.
 */
package com.tallalia.rfid.model;

import com.alibaba.fastjson.annotation.JSONField;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class DeathModel {
    @JSONField(name="SXM")
    private String sxm;

    @JSONField(name="Status")
    private int status;

    @JSONField(name="InputType")
    private int inputType;

    @JSONField(name="Inputer")
    private int inputer;

    @JSONField(name="Season")
    private String season;

    @JSONField(name="InputType")
    public int getInputType() {
        return inputType;
    }
    @JSONField(name="InputType")
    public void setInputType(int inputType) {
        this.inputType = inputType;
    }
    @JSONField(name="Status")
    public int getStatus() {
        return status;
    }
    @JSONField(name="Status")
    public void setStatus(int status) {
        this.status = status;
    }
    @JSONField(name="Inputer")
    public int getInputer() {
        return inputer;
    }
    @JSONField(name="Inputer")
    public void setInputer(int inputer) {
        this.inputer = inputer;
    }
    @JSONField(name="SXM")
    public String getSxm() {
        return sxm;
    }
    @JSONField(name="SXM")
    public void setSxm(String sxm) {
        this.sxm = sxm;
    }
    @JSONField(name="Season")
    public String getSeason() {
        return season;
    }
    @JSONField(name="Season")
    public void setSeason(String season) {
        this.season = season;
    }
}
