package com.tallalia.rfid.model;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;
import org.xutils.http.annotation.HttpResponse;

/**
 *
 * 基础管护单元
 */
@Table(name="WpUnit")
@HttpResponse(parser = JsonResponseParser.class)
public class WpUnit {
    /**
     * Local primary key filled in by the database on insert. The class has no accessors for it, so
     * its value stays with the ORM.
     */
    @Column(name="gid",isId = true,autoGen = true,property="NOT NULL")
    private int gid;
    /**
     * UNIQUE ON CONFLICT REPLACE makes SQLite delete the row that already holds this ID and insert
     * the new one. Saving a unit fetched again updates it instead of failing or adding a
     * duplicate. Because ID is a primitive int, an unset value is stored as 0.
     */
    @Column(name="ID",property = "NOT NULL UNIQUE ON CONFLICT REPLACE")
    private int ID;
    @Column(name="No")
    private String No;
    @Column(name="Name")
    private String Name;
    /**
     * Times are stored as received strings, with no parsing, so ordering or comparing them depends
     * on the text format the source supplies.
     */
    @Column(name="ActualEndTime")
    private String ActualEndTime;
    @Column(name="ActualStartTime")
    private String ActualStartTime;
    @Column(name="Num")
    private String Num;
    /**
     * Parent is text while ID is an int, so matching a unit to its parent needs a conversion
     * between the two.
     */
    @Column(name="Parent")
    private String Parent;
    @Column(name="PlanEndTime")
    private String PlanEndTime;
    @Column(name="PlanStartTime")
    private String PlanStartTime;
    @Column(name="Project")
    private String Project;
    @Column(name="TreeNo")
    private String TreeNo;
    @Column(name="Type")
    private String Type;
    @Column(name="TypeNo")
    private String TypeNo;
    @Column(name="Section")
    private String Section;

    /**
     * These columns have no NOT NULL property, like the other plain columns, so they may stay null
     * in stored rows.
     */
    @Column(name="No1")
    private String No1;
    @Column(name="No2")
    private String No2;
    @Column(name="No3")
    private String No3;
    @Column(name="No4")
    private String No4;

    public String getActualEndTime() {
        return ActualEndTime;
    }

    public void setActualEndTime(String actualEndTime) {
        ActualEndTime = actualEndTime;
    }

    public String getActualStartTime() {
        return ActualStartTime;
    }

    public void setActualStartTime(String actualStartTime) {
        ActualStartTime = actualStartTime;
    }

    public int getID() {
        return ID;
    }

    /**
     * Changing ID on a saved unit and saving again can trigger the replace rule on the ID column
     * if another row already holds the new value.
     */
    public void setID(int ID) {
        this.ID = ID;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getNo() {
        return No;
    }

    public void setNo(String no) {
        No = no;
    }

    public String getNum() {
        return Num;
    }

    public void setNum(String num) {
        Num = num;
    }

    public String getParent() {
        return Parent;
    }

    public void setParent(String parent) {
        Parent = parent;
    }

    public String getPlanEndTime() {
        return PlanEndTime;
    }

    public void setPlanEndTime(String planEndTime) {
        PlanEndTime = planEndTime;
    }

    public String getPlanStartTime() {
        return PlanStartTime;
    }

    public void setPlanStartTime(String planStartTime) {
        PlanStartTime = planStartTime;
    }

    public String getProject() {
        return Project;
    }

    public void setProject(String project) {
        Project = project;
    }

    public String getTreeNo() {
        return TreeNo;
    }

    public void setTreeNo(String treeNo) {
        TreeNo = treeNo;
    }

    public String getType() {
        return Type;
    }

    public void setType(String type) {
        Type = type;
    }

    public String getTypeNo() {
        return TypeNo;
    }

    public void setTypeNo(String typeNo) {
        TypeNo = typeNo;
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
    public String getSection() {
        return Section;
    }

    public void setSection(String section) {
        Section = section;
    }
}
