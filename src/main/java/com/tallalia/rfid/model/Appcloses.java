/*
 * Data holder for one ID with a start and end time, filled by fastjson using the names in each
 * JSONField and marked so xUtils parses HTTP responses into it with JsonResponseParser. Both times
 * stay as text; nothing here parses or checks them.
 */
package com.tallalia.rfid.model;

import com.alibaba.fastjson.annotation.JSONField;

import org.xutils.http.annotation.HttpResponse;

/**
 * Closed window of data entry (/system/appcloses); times as "yyyy/MM/dd HH:mm:ss".
 */
@HttpResponse(parser = JsonResponseParser.class)
public class Appcloses {
    @JSONField(name = "ID")
    private int ID;
    @JSONField(name = "StartTime")
    private String StartTime;
    @JSONField(name = "EndTime")
    private String EndTime;

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String startTime) {
        StartTime = startTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    @Override
    public String toString() {
        return "Appcloses{ID=" + ID + ", StartTime='" + StartTime + "', EndTime='" + EndTime + "'}";
    }
}
