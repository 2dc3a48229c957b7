/*
 * Row of a thin class that serves both as an xUtils table row and as a fastjson object. No,
 * TreeType, Num, Level and Area carry both a JSON key and a column, while No1 to No4 and RealNum
 * carry only a @Column name, and this class fills none of them from No or Num. toString gives a
 * short form for logs.
 */
package com.tallalia.rfid.model;

import com.alibaba.fastjson.annotation.JSONField;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;
import org.xutils.http.annotation.HttpResponse;

/**
 * Thin class (细班) of a small class (/route/thinclasses). No is "land-region-small-thin"; the
 * screen splits it into No1..No4 and adds the planted count RealNum.
 */
@Table(name = "ThinClasse")
@HttpResponse(parser = JsonResponseParser.class)
public class ThinClasse {
    /**
     * Primary key generated by the database (autoGen); serialize=false keeps it out of any JSON
     * built from this object, so it never travels with the server fields.
     */
    @JSONField(serialize = false)
    @Column(name = "gid", isId = true, autoGen = true, property = "NOT NULL")
    private int gid;
    /**
     * Full code as the server sends it; No1 to No4 below hold its parts but stay null until set,
     * since nothing here derives them from No.
     */
    @JSONField(name = "No")
    @Column(name = "No")
    private String No;
    @Column(name = "No1")
    private String No1;
    @Column(name = "No2")
    private String No2;
    @Column(name = "No3")
    private String No3;
    @Column(name = "No4")
    private String No4;
    @JSONField(name = "TreeType")
    @Column(name = "TreeType")
    private String TreeType;
    /**
     * Num is the server's count; RealNum below is a separate local column, so the two may differ
     * and neither is computed from the other here.
     */
    @JSONField(name = "Num")
    @Column(name = "Num")
    private int Num;
    @JSONField(name = "Level")
    @Column(name = "Level")
    private String Level;
    @JSONField(name = "Area")
    @Column(name = "Area")
    private String Area;
    @Column(name = "RealNum")
    private int RealNum;

    public int getGid() {
        return gid;
    }

    public void setGid(int gid) {
        this.gid = gid;
    }

    public String getNo() {
        return No;
    }

    public void setNo(String no) {
        No = no;
    }

    public String getNo1() {
        return No1;
    }

    public void setNo1(String no1) {
        No1 = no1;
    }

    public String getNo2() {
        return No2;
    }

    public void setNo2(String no2) {
        No2 = no2;
    }

    public String getNo3() {
        return No3;
    }

    public void setNo3(String no3) {
        No3 = no3;
    }

    public String getNo4() {
        return No4;
    }

    public void setNo4(String no4) {
        No4 = no4;
    }

    public String getTreeType() {
        return TreeType;
    }

    public void setTreeType(String treeType) {
        TreeType = treeType;
    }

    public int getNum() {
        return Num;
    }

    public void setNum(int num) {
        Num = num;
    }

    public String getLevel() {
        return Level;
    }

    public void setLevel(String level) {
        Level = level;
    }

    public String getArea() {
        return Area;
    }

    public void setArea(String area) {
        Area = area;
    }

    public int getRealNum() {
        return RealNum;
    }

    public void setRealNum(int realNum) {
        RealNum = realNum;
    }

    @Override
    public String toString() {
        // Leaves out gid, No1 to No4, Level and Area, so logs do not show them.
        return "ThinClasse{No='" + No + "', TreeType='" + TreeType + "', Num=" + Num + ", RealNum=" + RealNum + "}";
    }
}
