/*
 * Pairs a tree name with two integer codes, status and treetype, in a plain bean. The fields have
 * package access, so code in the same package can bypass the accessors.
 */
package com.tallalia.rfid.activity.acceptance.entity;

/**
 * 预警树种和状态
 */
public class TreeAndStateBean {
    String treename;
    int status;
    int treetype;

    public int getTreetype() {
        return treetype;
    }

    public void setTreetype(int treetype) {
        this.treetype = treetype;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getTreename() {
        return treename;
    }

    public void setTreename(String treename) {
        this.treename = treename;
    }
}
