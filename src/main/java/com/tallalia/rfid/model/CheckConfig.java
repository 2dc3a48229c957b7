/*
 * Holds on-duty and off-duty times and serves both as the xUtils database entity for the
 * CheckConfig table and as the fastjson target of HTTP responses parsed by JsonResponseParser, so
 * each field carries a column name and a JSON name.
 */
package com.tallalia.rfid.model;

import com.alibaba.fastjson.annotation.JSONField;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;
import org.xutils.http.annotation.HttpResponse;

import java.util.Date;

/**
 * Attendance times (/system/checkconfigs), kept in the local table for the check-in screen.
 */
@Table(name = "CheckConfig")
@HttpResponse(parser = JsonResponseParser.class)
public class CheckConfig {
    /**
     * Local row key generated by the database on insert and left out of serialized JSON; it is
     * separate from ID, which comes from the JSON.
     */
    @JSONField(serialize = false)
    @Column(name = "gid", isId = true, autoGen = true, property = "NOT NULL")
    private int gid;
    @JSONField(name = "ID")
    @Column(name = "ID")
    private int ID;
    /**
     * Held as java.util.Date rather than text, unlike Appcloses, so fastjson converts the JSON
     * value when it fills this field.
     */
    @JSONField(name = "OnDuty")
    @Column(name = "OnDuty")
    private Date OnDuty;
    @JSONField(name = "OffDuty")
    @Column(name = "OffDuty")
    private Date OffDuty;

    public int getGid() {
        return gid;
    }

    public void setGid(int gid) {
        this.gid = gid;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }

    public Date getOnDuty() {
        return OnDuty;
    }

    public void setOnDuty(Date onDuty) {
        OnDuty = onDuty;
    }

    public Date getOffDuty() {
        return OffDuty;
    }

    public void setOffDuty(Date offDuty) {
        OffDuty = offDuty;
    }

    @Override
    public String toString() {
        return "CheckConfig{ID=" + ID + ", OnDuty=" + OnDuty + ", OffDuty=" + OffDuty + "}";
    }
}
