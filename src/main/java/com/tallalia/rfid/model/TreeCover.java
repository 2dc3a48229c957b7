/*
 * Wraps a single integer that the JSON sends under the key Num; when the key is missing, fastjson
 * leaves it at 0.
 */
package com.tallalia.rfid.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class TreeCover implements Serializable {

    private int Num;

    @JSONField(name = "Num")
    public int getNum() {
        return Num;
    }

    @JSONField(name = "Num")
    public void setNum(int num) {
        Num = num;
    }
}
