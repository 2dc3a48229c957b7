/*
 * Holds one news item as public fields with no accessors or annotations, so any name-based mapping
 * uses the field names as they stand, such as News_Type and Create_Time. Flags such as Is_Top and
 * all counts are ints. User embeds a LoginResponse, and Files holds a list of NewFile.
 */
package com.tallalia.rfid.model;

import java.io.Serializable;
import java.util.List;

public class New implements Serializable {
    public int ID;

    public int News_Type;

    public String Title;

    public String SubTitle;

    public String KeyWords;

    public String Summary;

    public String Thumbnail;

    public String Author;

    public String Source;

    public int View_Count;

    public int Good_Count;

    public int Bad_Count;

    public int Middle_Count;

    public int Comment_Count;

    public int Is_CanComment;

    public String Content;


    public String Create_Time;

    public int Creater;


    public int Is_Top;


    public String Top_BeginTime;


    public String Top_EndTime;


    public int Is_Recommend;


    public String Publish_Time;


    public int Is_Essence;


    public int Verify_State;
    public LoginResponse User;
    public List<NewFile> Files;
}
