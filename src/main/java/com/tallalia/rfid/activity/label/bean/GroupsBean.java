/*
 * Holds one group's numeric id and name. The JSONField annotation on each getter and setter ties
 * them to the JSON keys "id" and "name" when fastjson reads or writes the bean.
 */
package com.tallalia.rfid.activity.label.bean;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

/**
 * A permission group of an SGBean user.
 */
public class GroupsBean implements Serializable {
    private int id;
    private String name;

    @JSONField(name = "id")
    public int getId() {
        return id;
    }

    @JSONField(name = "id")
    public void setId(int id) {
        this.id = id;
    }

    @JSONField(name = "name")
    public String getName() {
        return name;
    }

    @JSONField(name = "name")
    public void setName(String name) {
        this.name = name;
    }
}
