/*
 * Wrapper whose single field fastjson fills from the data key, with T set by the caller's callback
 * type; unlike JsonResponse it carries no status code or paging.
 */
package com.tallalia.rfid.model;

import com.alibaba.fastjson.annotation.JSONField;

import org.xutils.http.annotation.HttpResponse;

/**
 * Envelope {data: ...} of the CMS news list.
 */
@HttpResponse(parser = JsonResponseParser.class)
public class OtherJsonList<T> {
    @JSONField(name = "data")
    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "OtherJsonList{data=" + data + "}";
    }
}
