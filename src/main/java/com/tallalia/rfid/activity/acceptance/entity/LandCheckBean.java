/*
 * Holds three counts, NoQualifiedNum, SurpervisorNum and TreeNum, under the same exact JSON keys
 * that BigDataDetailsBean uses, without LocationNum. Responses reach it through the parser named
 * on the class.
 */
package com.tallalia.rfid.activity.acceptance.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.tallalia.rfid.model.JsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class LandCheckBean {

    private int NoQualifiedNum;
    private int SurpervisorNum;
    private int TreeNum;

    /**
     * The annotation sits on both accessors, which pins the key for reading and writing, so
     * fastjson keeps the capitalized spelling instead of its default lower-case-first name.
     */
    @JSONField(name = "NoQualifiedNum")
    public int getNoQualifiedNum() {
        return NoQualifiedNum;
    }

    @JSONField(name = "NoQualifiedNum")
    public void setNoQualifiedNum(int NoQualifiedNum) {
        this.NoQualifiedNum = NoQualifiedNum;
    }

    @JSONField(name = "SurpervisorNum")
    public int getSurpervisorNum() {
        return SurpervisorNum;
    }

    @JSONField(name = "SurpervisorNum")
    public void setSurpervisorNum(int SurpervisorNum) {
        this.SurpervisorNum = SurpervisorNum;
    }

    @JSONField(name = "TreeNum")
    public int getTreeNum() {
        return TreeNum;
    }

    @JSONField(name = "TreeNum")
    public void setTreeNum(int TreeNum) {
        this.TreeNum = TreeNum;
    }

}
