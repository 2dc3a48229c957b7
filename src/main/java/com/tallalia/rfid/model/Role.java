/*
 * Stores a role in public fields, including its parent's ID and a list of RoleFunction entries.
 */
package com.tallalia.rfid.model;

import java.io.Serializable;
import java.util.List;

/**
 * Package: com.tallalia.rfid.model
 * Description: 角色
 */
public class Role implements Serializable {
    public int ID;

    public String RoleName;

    public int ParentID;

    public String Remark;

    public List<RoleFunction> Functions;

}
