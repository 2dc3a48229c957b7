/*
 * Holds one record decoded from a JSON response that xUtils hands to JsonResponseParser, with
 * @JSONField names on the fields matching the JSON keys. The getters and setters only read and
 * write those fields.
 */
package com.tallalia.rfid.model;

import com.alibaba.fastjson.annotation.JSONField;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class PackFlow {
    @JSONField(name="CreateTime")
    private String CreateTime;
    /**
     * CreateUser is an int and stays 0 when its key is absent.
     */
    @JSONField(name="CreateUser")
    private int CreateUser;
    @JSONField(name="ID")
    private String ID;
    @JSONField(name="Info")
    private String Info;
    @JSONField(name="Node")
    private String Node;
    @JSONField(name="PackID")
    private String PackID;
    /**
     * Pics is a single string, and this class does not split it into separate entries.
     */
    @JSONField(name="Pics")
    private String Pics;
    /**
     * Status is an int; this class assigns no meaning to its values.
     */
    @JSONField(name="Status")
    private int Status;
    private LoginResponse User;

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    public int getCreateUser() {
        return CreateUser;
    }

    public void setCreateUser(int createUser) {
        CreateUser = createUser;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getInfo() {
        return Info;
    }

    public void setInfo(String info) {
        Info = info;
    }

    public String getNode() {
        return Node;
    }

    public void setNode(String node) {
        Node = node;
    }

    public String getPackID() {
        return PackID;
    }

    public void setPackID(String packID) {
        PackID = packID;
    }

    public String getPics() {
        return Pics;
    }

    public void setPics(String pics) {
        Pics = pics;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int status) {
        Status = status;
    }

    public LoginResponse getUser() {
        return User;
    }

    public void setUser(LoginResponse user) {
        User = user;
    }
}
