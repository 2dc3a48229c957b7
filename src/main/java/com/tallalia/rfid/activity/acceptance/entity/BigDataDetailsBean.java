/*
 * Holds four integer counts from a JSON response under the exact keys LocationNum, NoQualifiedNum,
 * SurpervisorNum and TreeNum. xUtils turns HTTP replies declared as this type into instances
 * through the parser named on the class, and fastjson fills the fields through the annotated
 * setters.
 */
package com.tallalia.rfid.activity.acceptance.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.tallalia.rfid.model.JsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

/**
 * An int whose key is missing from the JSON stays 0, so a missing count can't be told apart from a
 * real zero.
 */
@HttpResponse(parser = JsonResponseParser.class)
public class BigDataDetailsBean {

    private int LocationNum;
    private int NoQualifiedNum;
    private int SurpervisorNum;
    private int TreeNum;

    @JSONField(name = "LocationNum")
    public int getLocationNum() {
        return LocationNum;
    }

    @JSONField(name = "LocationNum")
    public void setLocationNum(int LocationNum) {
        this.LocationNum = LocationNum;
    }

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
