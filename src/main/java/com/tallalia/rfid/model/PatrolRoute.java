/*
 * Holds one record decoded from a JSON response that xUtils passes to JsonResponseParser, with
 * @JSONField names equal to each field's name. The field PatrolerUser has the same name as its
 * type, and Java tells the two apart by context.
 */
package com.tallalia.rfid.model;

import com.alibaba.fastjson.annotation.JSONField;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class PatrolRoute {
    /**
     * CreateTime and EndTime are plain strings; nothing here parses them or checks their order.
     */
    @JSONField(name="CreateTime")
    private String CreateTime;
    @JSONField(name="EndTime")
    private String EndTime;
    @JSONField(name="ID")
    private String ID;
    /**
     * Patroler is an int and PatrolerUser an object; they are filled from separate keys and are
     * not kept in step.
     */
    @JSONField(name="Patroler")
    private int Patroler;
    @JSONField(name="PatrolerUser")
    private PatrolerUser PatrolerUser;
    /**
     * Status is an int that defaults to 0 when missing.
     */
    @JSONField(name="Status")
    private int Status;

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String endTime) {
        EndTime = endTime;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public int getPatroler() {
        return Patroler;
    }

    public void setPatroler(int patroler) {
        Patroler = patroler;
    }

    public PatrolerUser getPatrolerUser() {
        return PatrolerUser;
    }

    public void setPatrolerUser(PatrolerUser patrolerUser) {
        PatrolerUser = patrolerUser;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }
}
