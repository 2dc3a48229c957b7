package com.tallalia.rfid.model;

import org.xutils.http.annotation.HttpResponse;

/**
 * One attendance punch (/system/checkrecord...). PunchType 0 is on duty, 1 off duty; State is the
 * punch result (normal, late, early...). The callers read and write the public fields directly.
 */
@HttpResponse(parser = JsonResponseParser.class)
public class CheckRecord {
    /**
     * These fields have no JSONField names, so each must match its JSON key exactly. Renaming one
     * breaks the mapping.
     */
    public int ID;
    public int PunchType;
    public int State;
    public String PunchTime;
    public String OnPath;
    public String OffPath;
    public String AreaGeom;
    public String GroupId;
    public String Post;
    public String OrgCode;
    public String Number;
    public String Role;

    /**
     * The empty constructor lets the JSON parser create the object.
     */
    public CheckRecord() {
    }

    @Override
    public String toString() {
        return "CheckRecord{ID=" + ID + ", PunchType=" + PunchType + ", State=" + State + ", PunchTime='" + PunchTime + "'}";
    }
}
