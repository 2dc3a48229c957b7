/*
 * Holds one message read from JSON, keyed by the @JSONField names on its fields. ID, Tree_BM and
 * Tree_No are strings, while User and Tree_ID are ints that stay 0 when their key is absent. Times
 * are kept as raw strings. Unlike most models in this package, it carries no @HttpResponse parser
 * and no database mapping.
 */
package com.tallalia.rfid.model;

import com.alibaba.fastjson.annotation.JSONField;

public class Message {
    @JSONField(name= "ID")
    private String iD;
    @JSONField(name= "Msg_Content")
    private String msg_Content;
    @JSONField(name= "Msg_Time")
    private String msg_Time;
    @JSONField(name= "Tree_BM")
    private String tree_BM;
    @JSONField(name= "User")
    private int user;
    @JSONField(name= "Tree_ID")
    private int tree_ID;
    @JSONField(name= "Tree_No")
    private String tree_No;

    public String getiD() {
        return iD;
    }

    public void setiD(String iD) {
        this.iD = iD;
    }

    public String getMsg_Content() {
        return msg_Content;
    }

    public void setMsg_Content(String msg_Content) {
        this.msg_Content = msg_Content;
    }

    public String getMsg_Time() {
        return msg_Time;
    }

    public void setMsg_Time(String msg_Time) {
        this.msg_Time = msg_Time;
    }

    public String getTree_BM() {
        return tree_BM;
    }

    public void setTree_BM(String tree_BM) {
        this.tree_BM = tree_BM;
    }

    public int getTree_ID() {
        return tree_ID;
    }

    public void setTree_ID(int tree_ID) {
        this.tree_ID = tree_ID;
    }

    public String getTree_No() {
        return tree_No;
    }

    public void setTree_No(String tree_No) {
        this.tree_No = tree_No;
    }

    public int getUser() {
        return user;
    }

    public void setUser(int user) {
        this.user = user;
    }
}
