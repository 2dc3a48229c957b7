/*
 * Result of a tree write that fastjson fills through the annotated getters and setters rather than
 * the fields, each pair naming the same key so reading and writing use one name.
 */
package com.tallalia.rfid.model;

import com.alibaba.fastjson.annotation.JSONField;

import org.xutils.http.annotation.HttpResponse;

/**
 * Answer of the tree write requests, the same shape as
 * activity.acceptance.entity.AcceptanceResult with msg as text.
 */
@HttpResponse(
        parser = JsonResponseParser.class
)
public class TreeResponse {
    private int code;
    /**
     * Kept as a raw Object: fastjson stores whatever JSON the key holds (a JSONArray or JSONObject
     * for structured values), so callers check the type before use.
     */
    private Object codes;
    private String msg;
    /**
     * Stays 0 when the key is absent, which looks the same as a zero sent by the server.
     */
    private int noPackNurseryNum;

    @JSONField(name = "code")
    public int getCode() {
        return code;
    }

    @JSONField(name = "code")
    public void setCode(int code) {
        this.code = code;
    }

    @JSONField(name = "codes")
    public Object getCodes() {
        return codes;
    }

    @JSONField(name = "codes")
    public void setCodes(Object codes) {
        this.codes = codes;
    }

    @JSONField(name = "msg")
    public String getMsg() {
        return msg;
    }

    @JSONField(name = "msg")
    public void setMsg(String msg) {
        this.msg = msg;
    }

    @JSONField(name = "noPackNurseryNum")
    public int getNoPackNurseryNum() {
        return noPackNurseryNum;
    }

    @JSONField(name = "noPackNurseryNum")
    public void setNoPackNurseryNum(int noPackNurseryNum) {
        this.noPackNurseryNum = noPackNurseryNum;
    }

    @Override
    public String toString() {
        return "TreeResponse{code=" + code + ", codes=" + codes + ", msg='" + msg + "', noPackNurseryNum=" + noPackNurseryNum + "}";
    }
}
