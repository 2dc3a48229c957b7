/*
 * Notice record kept in public fields, and Java serialization also needs the nested User and Files
 * objects to be serializable.
 */
package com.tallalia.rfid.model;

import java.io.Serializable;
import java.util.List;

public class Notice implements Serializable {
    public int ID ;
    public String Notice_Title ;
    public String Notice_Content ;
    public String Notice_Time ;
    public int  Notice_User;
    public int Notice_Type;
    public String Remark ;
    public LoginResponse User;
    public List<NewFile> Files;
}
