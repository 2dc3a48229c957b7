/*
 * Receives a reply to an acceptance request through xUtils and JsonResponseParser: an int code, an
 * int count and two untyped values. Because codes and msg are typed Object, fastjson fills them
 * with whatever JSON type arrives.
 */
package com.tallalia.rfid.activity.acceptance.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.tallalia.rfid.model.JsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(
        parser = JsonResponseParser.class
)
public class AcceptanceResult {
    private int code;
    /**
     * Callers must check the runtime type of codes and msg before casting, since a JSON object,
     * array, string or number each yields a different class.
     */
    private Object codes;
    private Object msg;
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
    public Object getMsg() {
        return msg;
    }

    @JSONField(name = "msg")
    public void setMsg(Object msg) {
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
}
