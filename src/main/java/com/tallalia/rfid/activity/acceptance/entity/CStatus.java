package com.tallalia.rfid.activity.acceptance.entity;

/**
 * One entry of a status drop-down menu: an id and the name shown.
 */
public class CStatus {
    private int id;
    private String name;

    /**
     * Both fields are set only here.
     */
    public CStatus(int id, String name) {
        this.id = id;
        this.name = name;
    }

    /**
     * The text shown in the menu.
     */
    public String getName() {
        return name;
    }
}
