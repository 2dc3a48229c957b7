/*
 * Models a curing record that also carries creator details, using the same xUtils response parser
 * as Curing. None of its fields has @JSONField, so which JSON keys bind depends on the accessor
 * names that the parser sees. Several values that Curing keeps as String are typed Object here and
 * hold whatever the parser produced. CreaterObj holds a nested static CreaterObjBean with a name,
 * numeric ID, icon, PK, phone, sex and user name.
 */
package com.tallalia.rfid.model;

import java.io.Serializable;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class CuringInfo implements Serializable {
    /**
     * Field names are capitalized to match the expected keys. The getters and setters below are
     * the only access to them and pass values through unchanged.
     */
    private String CreateTime;
    private String CuringMans;
    private String PlanWKT;
    private int CuringGroup;
    private int Creater;
    private String Pics;
    private String WKT;
    private String Remark;
    /**
     * PrevCuringID is a String that sits beside the Object-typed PrevCuring field, so the two can
     * hold different kinds of value.
     */
    private String PrevCuringID;
    private String PlanEndTime;
    private String ThinClass;
    /**
     * CreaterObj stays null when the response has no nested creator object. The int Creater field
     * is kept separately.
     */
    private CreaterObjBean CreaterObj;
    private int Supervisor;
    /**
     * Because this field is typed Object, it may hold null, a string or a parsed structure.
     * Callers must check the runtime type with instanceof before casting it.
     */
    private Object SupervisorPics;
    private String PlanStartTime;
    /**
     * Num, like the other int fields here, is 0 when the key is missing.
     */
    private int Num;
    private String EndTime;
    private Object SupervisorInfo;
    private String ID;
    private Object PrevCuring;
    /**
     * Status is capitalized here, while Curing binds the lowercase key "status". Both classes
     * still expose it as getStatus and setStatus.
     */
    private int Status;
    private double Area;
    private int CuringType;
    /**
     * SupervisorObj has no counterpart in Curing and is kept as an untyped Object.
     */
    private Object SupervisorObj;
    private int CuringMode;
    private String StartTime;
    /**
     * SupervisorTime is an Object here but a String in Curing, so reading it as text needs a type
     * check.
     */
    private Object SupervisorTime;
    private String Section;

    public double getArea() {
        return Area;
    }

    /**
     * Every setter in this class names its parameter the same as its field, so this. is needed.
     * Without it, the assignment would not touch the field.
     */
    public void setArea(double Area) {
        this.Area = Area;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public int getCreater() {
        return Creater;
    }

    public void setCreater(int Creater) {
        this.Creater = Creater;
    }

    public CreaterObjBean getCreaterObj() {
        return CreaterObj;
    }

    public void setCreaterObj(CreaterObjBean CreaterObj) {
        this.CreaterObj = CreaterObj;
    }

    public int getCuringGroup() {
        return CuringGroup;
    }

    public void setCuringGroup(int CuringGroup) {
        this.CuringGroup = CuringGroup;
    }

    public String getCuringMans() {
        return CuringMans;
    }

    public void setCuringMans(String CuringMans) {
        this.CuringMans = CuringMans;
    }

    public int getCuringMode() {
        return CuringMode;
    }

    public void setCuringMode(int CuringMode) {
        this.CuringMode = CuringMode;
    }

    public int getCuringType() {
        return CuringType;
    }

    public void setCuringType(int CuringType) {
        this.CuringType = CuringType;
    }

    public String getEndTime() {
        return EndTime;
    }

    public void setEndTime(String EndTime) {
        this.EndTime = EndTime;
    }

    /**
     * The accessors are named getID and setID, unlike getId and setId in Curing. Code that
     * switches between the two models must change these calls.
     */
    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public int getNum() {
        return Num;
    }

    public void setNum(int Num) {
        this.Num = Num;
    }

    public String getPics() {
        return Pics;
    }

    public void setPics(String Pics) {
        this.Pics = Pics;
    }

    public String getPlanEndTime() {
        return PlanEndTime;
    }

    public void setPlanEndTime(String PlanEndTime) {
        this.PlanEndTime = PlanEndTime;
    }

    public String getPlanStartTime() {
        return PlanStartTime;
    }

    public void setPlanStartTime(String PlanStartTime) {
        this.PlanStartTime = PlanStartTime;
    }

    public String getPlanWKT() {
        return PlanWKT;
    }

    public void setPlanWKT(String PlanWKT) {
        this.PlanWKT = PlanWKT;
    }

    /**
     * Because the return type is Object, callers must cast the result after checking its type.
     */
    public Object getPrevCuring() {
        return PrevCuring;
    }

    public void setPrevCuring(Object PrevCuring) {
        this.PrevCuring = PrevCuring;
    }

    public String getPrevCuringID() {
        return PrevCuringID;
    }

    public void setPrevCuringID(String PrevCuringID) {
        this.PrevCuringID = PrevCuringID;
    }

    public String getRemark() {
        return Remark;
    }

    public void setRemark(String Remark) {
        this.Remark = Remark;
    }

    public String getSection() {
        return Section;
    }

    public void setSection(String Section) {
        this.Section = Section;
    }

    public String getStartTime() {
        return StartTime;
    }

    public void setStartTime(String StartTime) {
        this.StartTime = StartTime;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public int getSupervisor() {
        return Supervisor;
    }

    public void setSupervisor(int Supervisor) {
        this.Supervisor = Supervisor;
    }

    /**
     * SupervisorInfo comes back as the untyped value the parser stored, which may be null.
     */
    public Object getSupervisorInfo() {
        return SupervisorInfo;
    }

    public void setSupervisorInfo(Object SupervisorInfo) {
        this.SupervisorInfo = SupervisorInfo;
    }

    public Object getSupervisorObj() {
        return SupervisorObj;
    }

    public void setSupervisorObj(Object SupervisorObj) {
        this.SupervisorObj = SupervisorObj;
    }

    public Object getSupervisorPics() {
        return SupervisorPics;
    }

    public void setSupervisorPics(Object SupervisorPics) {
        this.SupervisorPics = SupervisorPics;
    }

    public Object getSupervisorTime() {
        return SupervisorTime;
    }

    public void setSupervisorTime(Object SupervisorTime) {
        this.SupervisorTime = SupervisorTime;
    }

    public String getThinClass() {
        return ThinClass;
    }

    public void setThinClass(String ThinClass) {
        this.ThinClass = ThinClass;
    }

    public String getWKT() {
        return WKT;
    }

    public void setWKT(String WKT) {
        this.WKT = WKT;
    }

    /**
     * The bean is a static nested class, so it can be created without an enclosing CuringInfo
     * instance.
     */
    public static class CreaterObjBean {
        private String Full_Name;
        /**
         * This bean's ID is an int, while CuringInfo.ID is a String, so the two IDs cannot be
         * compared directly.
         */
        private int ID;
        /**
         * Icon is an Object, so its runtime type depends entirely on what was parsed or set.
         */
        private Object Icon;
        private String PK;
        private String Phone;
        /**
         * Sex is an int that defaults to 0, and this class assigns no meaning to its values.
         */
        private int Sex;
        /**
         * User_Name is a String, kept separate from Full_Name.
         */
        private String User_Name;

        public String getFull_Name() {
            return Full_Name;
        }

        public void setFull_Name(String Full_Name) {
            this.Full_Name = Full_Name;
        }

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public Object getIcon() {
            return Icon;
        }

        public void setIcon(Object Icon) {
            this.Icon = Icon;
        }

        public String getPK() {
            return PK;
        }

        public void setPK(String PK) {
            this.PK = PK;
        }

        public String getPhone() {
            return Phone;
        }

        public void setPhone(String Phone) {
            this.Phone = Phone;
        }

        public int getSex() {
            return Sex;
        }

        public void setSex(int Sex) {
            this.Sex = Sex;
        }

        public String getUser_Name() {
            return User_Name;
        }

        public void setUser_Name(String User_Name) {
            this.User_Name = User_Name;
        }
    }
}
