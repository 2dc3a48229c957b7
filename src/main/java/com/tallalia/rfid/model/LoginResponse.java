/*
 * Holds the user record returned at login. Most values are public fields without JSON annotations,
 * so they are matched by their exact names, such as Full_Name and User_Name. The token, login time
 * and IMEI are private and reached through accessors. ID is both a public field and wrapped by
 * getID and setID, which read and write that same field.
 */
package com.tallalia.rfid.model;

import java.io.Serializable;
import java.util.List;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class LoginResponse implements Serializable {
    public int ID;
    public String Full_Name;
    public String User_Name;
    public int Sex;
    public String Org;
    public String Duty;
    public String Face;
    public String Card;
    public String CardBack;
    public String Section;
    public String Phone;
    public String EMail;
    public int Status;
    public int Checker;
    public String CheckTime;
    public String CheckInfo;
    /**
     * Null until set, for example when the response has no Roles key.
     */
    public List<Role> Roles;
    public int IsBlack;
    private String token;
    private String login_Time;
    private String login_IMEI;

    public String getLogin_Time() {
        return login_Time;
    }

    public void setLogin_Time(String login_Time) {
        this.login_Time = login_Time;
    }

    public String getLogin_IMEI() {
        return login_IMEI;
    }

    public void setLogin_IMEI(String login_IMEI) {
        this.login_IMEI = login_IMEI;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public int getID() {
        return ID;
    }

    public void setID(int ID) {
        this.ID = ID;
    }
}
