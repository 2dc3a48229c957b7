/*
 * Wraps a single NurseryBaseID string for JSON under that key. Its only constructor takes that
 * value, so every instance starts with it, though the setter can still replace it, including with
 * null.
 */
package com.tallalia.rfid.model;

import com.alibaba.fastjson.annotation.JSONField;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class NB2S {
    private  String NurseryBaseID;

    public NB2S(String nurseryBaseID) {
        this.NurseryBaseID = nurseryBaseID;
    }

    @JSONField(name = "NurseryBaseID")
    public String getNurseryBaseID() {
        return NurseryBaseID;
    }

    @JSONField(name = "NurseryBaseID")
    public void setNurseryBaseID(String nurseryBaseID) {
        NurseryBaseID = nurseryBaseID;
    }
}
