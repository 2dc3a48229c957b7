/*
 * Stores one entry in public fields: an ID, a code, a name and a remark.
 */
package com.tallalia.rfid.model;

/**
 * Package: com.tallalia.rfid.model
 * Description: 角色功能
 */

public class RoleFunction implements java.io.Serializable {
    public int ID;

    public String FunctionCode;

    public String FunctionName;

    public String Remark;
}
