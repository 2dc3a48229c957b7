/*
 * Holds the three values NurseryID, PackID and SXM, which fastjson reads and writes under exactly
 * those keys because every getter and setter names its key.
 */
package com.tallalia.rfid.model;

import com.alibaba.fastjson.annotation.JSONField;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class SmallPacket {


    @JSONField(name = "NurseryID")
    private String NurseryID;
    @JSONField(name = "PackID")
    private String PackID;
    @JSONField(name = "SXM")
    private String SXM;

    /**
     * This is the only constructor, so a packet is always built with all three values at once; the
     * setters can change them afterwards.
     */
    public SmallPacket(String nurseryID, String packID, String SXM) {
        NurseryID = nurseryID;
        PackID = packID;
        this.SXM = SXM;
    }

    @JSONField(name = "NurseryID")
    public String getNurseryID() {
        return NurseryID;
    }

    @JSONField(name = "NurseryID")
    public void setNurseryID(String nurseryID) {
        NurseryID = nurseryID;
    }

    @JSONField(name = "PackID")
    public String getPackID() {
        return PackID;
    }
    @JSONField(name = "PackID")
    public void setPackID(String packID) {
        PackID = packID;
    }

    /**
     * Without this annotation fastjson would derive the key sXM from the getter name instead of
     * SXM.
     */
    @JSONField(name = "SXM")
    public String getsXM() {
        return SXM;
    }

    @JSONField(name = "SXM")
    public void setsXM(String sXM) {
        SXM = sXM;
    }
}
