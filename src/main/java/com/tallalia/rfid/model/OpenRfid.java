/*
 * Pairs an int user number with an RFID string; the constructor sets both, and the setters can
 * change either one later.
 */
package com.tallalia.rfid.model;

public class OpenRfid {
    private int CreaterUser;
    private String RFID;

    public OpenRfid(int createrUser, String rfid) {
        CreaterUser = createrUser;
        RFID = rfid;
    }

    public int getCreaterUser() {
        return CreaterUser;
    }

    public void setCreaterUser(int createrUser) {
        CreaterUser = createrUser;
    }

    public String getRFID() {
        return RFID;
    }

    public void setRFID(String RFID) {
        this.RFID = RFID;
    }
}
