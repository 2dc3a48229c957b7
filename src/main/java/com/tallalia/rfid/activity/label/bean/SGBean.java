/*
 * Models a user record from a JSON response, read through JsonResponseParser by way of the
 * HttpResponse annotation. fastjson builds the nested account object into an AccountBean using
 * that class's own JSONField names, and turns groups into a list of GroupsBean. The bean is
 * Serializable, so it can be passed in an Intent or Bundle.
 */
package com.tallalia.rfid.activity.label.bean;

import com.alibaba.fastjson.annotation.JSONField;
import com.tallalia.rfid.model.JsonResponseParser;

import java.io.Serializable;
import java.util.List;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class SGBean implements Serializable {
    /**
     * Primitive fields, including the two booleans, default to 0 or false when their keys are
     * missing.
     */
    private int id;
    private String username;
    private String email;
    /**
     * Untyped, so the login time arrives as whatever JSON type is sent, or as null.
     */
    private Object last_login;
    private AccountBean account;
    private boolean is_active;
    private boolean is_superuser;
    private List<GroupsBean> groups;

    @JSONField(name = "id")
    public int getId() {
        return id;
    }

    @JSONField(name = "id")
    public void setId(int id) {
        this.id = id;
    }

    @JSONField(name = "username")
    public String getUsername() {
        return username;
    }

    @JSONField(name = "username")
    public void setUsername(String username) {
        this.username = username;
    }

    @JSONField(name = "email")
    public String getEmail() {
        return email;
    }

    @JSONField(name = "email")
    public void setEmail(String email) {
        this.email = email;
    }

    @JSONField(name = "last_login")
    public Object getLast_login() {
        return last_login;
    }

    @JSONField(name = "last_login")
    public void setLast_login(Object last_login) {
        this.last_login = last_login;
    }

    @JSONField(name = "account")
    public AccountBean getAccount() {
        return account;
    }

    @JSONField(name = "account")
    public void setAccount(AccountBean account) {
        this.account = account;
    }

    /**
     * The JSONField name, not the isIs_ form of the getter, is what maps this to the is_active
     * key.
     */
    @JSONField(name = "is_active")
    public boolean isIs_active() {
        return is_active;
    }

    @JSONField(name = "is_active")
    public void setIs_active(boolean is_active) {
        this.is_active = is_active;
    }

    @JSONField(name = "is_superuser")
    public boolean isIs_superuser() {
        return is_superuser;
    }

    @JSONField(name = "is_superuser")
    public void setIs_superuser(boolean is_superuser) {
        this.is_superuser = is_superuser;
    }

    @JSONField(name = "groups")
    public List<GroupsBean> getGroups() {
        return groups;
    }

    @JSONField(name = "groups")
    public void setGroups(List<GroupsBean> groups) {
        this.groups = groups;
    }
}
