/*
 * One history entry of a tree as fastjson reads it, each field bound to its capitalised key.
 * FromUserObj is parsed as a nested object whose keys come through the fields of User, which
 * PatrolerUser extends without change.
 */
package com.tallalia.rfid.model;

import com.alibaba.fastjson.annotation.JSONField;

import org.xutils.http.annotation.HttpResponse;

/**
 * One step in the history of a tree (/tree/treeflows). Status 100 is the nursery submission the
 * screen adds itself.
 */
@HttpResponse(parser = JsonResponseParser.class)
public class TreeFlow {
    @JSONField(name = "ID")
    private int ID;
    @JSONField(name = "Status")
    private int Status;
    @JSONField(name = "CreateTime")
    private String CreateTime;
    @JSONField(name = "Info")
    private String Info;
    /**
     * Null when the entry has no FromUserObj key, so callers check it before reading the user.
     */
    @JSONField(name = "FromUserObj")
    private PatrolerUser FromUserObj;

    public TreeFlow() {
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getInfo() {
        return Info;
    }

    public void setInfo(String info) {
        Info = info;
    }

    public PatrolerUser getFromUserObj() {
        return FromUserObj;
    }

    public void setFromUserObj(PatrolerUser fromUserObj) {
        FromUserObj = fromUserObj;
    }

    @Override
    public String toString() {
        // Omits ID and FromUserObj, so a logged flow shows only its status, time and text.
        return "TreeFlow{Status=" + Status + ", CreateTime='" + CreateTime + "', Info='" + Info + "'}";
    }
}
