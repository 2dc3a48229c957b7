/*
 * Holds one record from a JSON response: two time strings, checker and supervisor numbers and
 * details, several numeric values each paired with a String companion, and a nested
 * CheckerUserBean for the checker. fastjson reads each value through the annotated setters under
 * its exact capitalized key, and xUtils sends replies declared as this type to the parser named on
 * the class. The record is a plain mutable holder, and nothing validates the values or keeps
 * related fields consistent.
 */
package com.tallalia.rfid.activity.acceptance.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.tallalia.rfid.model.JsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

//未通过验收的苗木预览固定信息
@HttpResponse(parser = JsonResponseParser.class)
public class LandNotOkBean {

    /**
     * CheckTime and SupervisorTime stay as raw strings, with no date parsing here, so callers get
     * whatever format the server sends, and null when the key is missing.
     */
    private String CheckTime;
    /**
     * Checker is a bare number, while CheckerUser carries the whole user object. Separate setters
     * fill the two, and nothing keeps Checker equal to CheckerUser.ID.
     */
    private int Checker;
    /**
     * Filled from a nested JSON object into the static inner class below. It stays null when the
     * key is absent or null, so callers must check it before reading its fields.
     */
    private CheckerUserBean CheckerUser;
    /**
     * DBFZS is the only int in this block with no FJ companion string.
     */
    private int DBFZS;
    /**
     * Each of DJ, FZS, GD, GF, MD, MJ, TQHD, TQZJ and XJ has a String partner named with an FJ
     * suffix. When keys are missing the numbers default to 0 and the strings to null, so for the
     * numbers an absent value and a zero look the same.
     */
    private int DJ;
    private String DJFJ;
    private int FZS;
    private String FZSFJ;
    private int GD;
    private String GDFJ;
    private int GF;
    private String GFFJ;
    /**
     * ID is a String here, but the nested user's ID is an int. The keys share a name but sit at
     * different nesting levels, so fastjson matches each one against its own class.
     */
    private String ID;
    private int MD;
    private String MDFJ;
    private int MJ;
    private String MJFJ;
    private int Num;
    private String NurseryID;
    private String PackID;
    private String SXM;
    /**
     * Status and Supervisor are plain ints, and nothing in this class interprets their codes.
     */
    private int Status;
    private int Supervisor;
    private String SupervisorInfo;
    /**
     * SupervisorPics is held as one String, and nothing here splits or decodes it.
     */
    private String SupervisorPics;
    private String SupervisorTime;
    /**
     * Typed as Object, so fastjson keeps whatever JSON value arrives. A nested object comes back
     * as a JSONObject, not a typed bean, and a JSON null stays null, so callers must check the
     * runtime type before casting.
     */
    private Object SupervisorUser;
    private int TQHD;
    private String TQHDFJ;
    private int TQZJ;
    private String TQZJFJ;
    /**
     * XJ is the only double among the paired values, so a fractional number under its key is kept
     * as sent.
     */
    private double XJ;
    private String XJFJ;

    /**
     * The getter and the setter carry the same annotation name, which fixes the key in both
     * directions. Without it, fastjson would derive checkTime from the getter and write that
     * lower-case key on output.
     */
    @JSONField(name = "CheckTime")
    public String getCheckTime() {
        return CheckTime;
    }

    @JSONField(name = "CheckTime")
    public void setCheckTime(String CheckTime) {
        this.CheckTime = CheckTime;
    }

    @JSONField(name = "Checker")
    public int getChecker() {
        return Checker;
    }

    @JSONField(name = "Checker")
    public void setChecker(int Checker) {
        this.Checker = Checker;
    }

    /**
     * Returns the stored inner bean directly, not a copy, so values set on the result change this
     * record.
     */
    @JSONField(name = "CheckerUser")
    public CheckerUserBean getCheckerUser() {
        return CheckerUser;
    }

    @JSONField(name = "CheckerUser")
    public void setCheckerUser(CheckerUserBean CheckerUser) {
        this.CheckerUser = CheckerUser;
    }

    @JSONField(name = "DBFZS")
    public int getDBFZS() {
        return DBFZS;
    }

    @JSONField(name = "DBFZS")
    public void setDBFZS(int DBFZS) {
        this.DBFZS = DBFZS;
    }

    @JSONField(name = "DJ")
    public int getDJ() {
        return DJ;
    }

    @JSONField(name = "DJ")
    public void setDJ(int DJ) {
        this.DJ = DJ;
    }

    @JSONField(name = "DJFJ")
    public String getDJFJ() {
        return DJFJ;
    }

    @JSONField(name = "DJFJ")
    public void setDJFJ(String DJFJ) {
        this.DJFJ = DJFJ;
    }

    @JSONField(name = "FZS")
    public int getFZS() {
        return FZS;
    }

    @JSONField(name = "FZS")
    public void setFZS(int FZS) {
        this.FZS = FZS;
    }

    @JSONField(name = "FZSFJ")
    public String getFZSFJ() {
        return FZSFJ;
    }

    @JSONField(name = "FZSFJ")
    public void setFZSFJ(String FZSFJ) {
        this.FZSFJ = FZSFJ;
    }

    @JSONField(name = "GD")
    public int getGD() {
        return GD;
    }

    @JSONField(name = "GD")
    public void setGD(int GD) {
        this.GD = GD;
    }

    @JSONField(name = "GDFJ")
    public String getGDFJ() {
        return GDFJ;
    }

    @JSONField(name = "GDFJ")
    public void setGDFJ(String GDFJ) {
        this.GDFJ = GDFJ;
    }

    @JSONField(name = "GF")
    public int getGF() {
        return GF;
    }

    @JSONField(name = "GF")
    public void setGF(int GF) {
        this.GF = GF;
    }

    @JSONField(name = "GFFJ")
    public String getGFFJ() {
        return GFFJ;
    }

    @JSONField(name = "GFFJ")
    public void setGFFJ(String GFFJ) {
        this.GFFJ = GFFJ;
    }

    @JSONField(name = "ID")
    public String getID() {
        return ID;
    }

    @JSONField(name = "ID")
    public void setID(String ID) {
        this.ID = ID;
    }

    @JSONField(name = "MD")
    public int getMD() {
        return MD;
    }

    @JSONField(name = "MD")
    public void setMD(int MD) {
        this.MD = MD;
    }

    @JSONField(name = "MDFJ")
    public String getMDFJ() {
        return MDFJ;
    }

    @JSONField(name = "MDFJ")
    public void setMDFJ(String MDFJ) {
        this.MDFJ = MDFJ;
    }

    @JSONField(name = "MJ")
    public int getMJ() {
        return MJ;
    }

    @JSONField(name = "MJ")
    public void setMJ(int MJ) {
        this.MJ = MJ;
    }

    @JSONField(name = "MJFJ")
    public String getMJFJ() {
        return MJFJ;
    }

    @JSONField(name = "MJFJ")
    public void setMJFJ(String MJFJ) {
        this.MJFJ = MJFJ;
    }

    @JSONField(name = "Num")
    public int getNum() {
        return Num;
    }

    @JSONField(name = "Num")
    public void setNum(int Num) {
        this.Num = Num;
    }

    @JSONField(name = "NurseryID")
    public String getNurseryID() {
        return NurseryID;
    }

    @JSONField(name = "NurseryID")
    public void setNurseryID(String NurseryID) {
        this.NurseryID = NurseryID;
    }

    @JSONField(name = "PackID")
    public String getPackID() {
        return PackID;
    }

    @JSONField(name = "PackID")
    public void setPackID(String PackID) {
        this.PackID = PackID;
    }

    @JSONField(name = "SXM")
    public String getSXM() {
        return SXM;
    }

    @JSONField(name = "SXM")
    public void setSXM(String SXM) {
        this.SXM = SXM;
    }

    @JSONField(name = "Status")
    public int getStatus() {
        return Status;
    }

    @JSONField(name = "Status")
    public void setStatus(int Status) {
        this.Status = Status;
    }

    @JSONField(name = "Supervisor")
    public int getSupervisor() {
        return Supervisor;
    }

    @JSONField(name = "Supervisor")
    public void setSupervisor(int Supervisor) {
        this.Supervisor = Supervisor;
    }

    @JSONField(name = "SupervisorInfo")
    public String getSupervisorInfo() {
        return SupervisorInfo;
    }

    @JSONField(name = "SupervisorInfo")
    public void setSupervisorInfo(String SupervisorInfo) {
        this.SupervisorInfo = SupervisorInfo;
    }

    @JSONField(name = "SupervisorPics")
    public String getSupervisorPics() {
        return SupervisorPics;
    }

    @JSONField(name = "SupervisorPics")
    public void setSupervisorPics(String SupervisorPics) {
        this.SupervisorPics = SupervisorPics;
    }

    @JSONField(name = "SupervisorTime")
    public String getSupervisorTime() {
        return SupervisorTime;
    }

    @JSONField(name = "SupervisorTime")
    public void setSupervisorTime(String SupervisorTime) {
        this.SupervisorTime = SupervisorTime;
    }

    @JSONField(name = "SupervisorUser")
    public Object getSupervisorUser() {
        return SupervisorUser;
    }

    @JSONField(name = "SupervisorUser")
    public void setSupervisorUser(Object SupervisorUser) {
        this.SupervisorUser = SupervisorUser;
    }

    @JSONField(name = "TQHD")
    public int getTQHD() {
        return TQHD;
    }

    @JSONField(name = "TQHD")
    public void setTQHD(int TQHD) {
        this.TQHD = TQHD;
    }

    @JSONField(name = "TQHDFJ")
    public String getTQHDFJ() {
        return TQHDFJ;
    }

    @JSONField(name = "TQHDFJ")
    public void setTQHDFJ(String TQHDFJ) {
        this.TQHDFJ = TQHDFJ;
    }

    @JSONField(name = "TQZJ")
    public int getTQZJ() {
        return TQZJ;
    }

    @JSONField(name = "TQZJ")
    public void setTQZJ(int TQZJ) {
        this.TQZJ = TQZJ;
    }

    @JSONField(name = "TQZJFJ")
    public String getTQZJFJ() {
        return TQZJFJ;
    }

    @JSONField(name = "TQZJFJ")
    public void setTQZJFJ(String TQZJFJ) {
        this.TQZJFJ = TQZJFJ;
    }

    @JSONField(name = "XJ")
    public double getXJ() {
        return XJ;
    }

    @JSONField(name = "XJ")
    public void setXJ(double XJ) {
        this.XJ = XJ;
    }

    @JSONField(name = "XJFJ")
    public String getXJFJ() {
        return XJFJ;
    }

    @JSONField(name = "XJFJ")
    public void setXJFJ(String XJFJ) {
        this.XJFJ = XJFJ;
    }

    /**
     * Mirrors the nested user object under CheckerUser, with each key pinned by annotations as in
     * the outer class. Being static, it can be built and parsed without an enclosing LandNotOkBean
     * instance.
     */
    public static class CheckerUserBean {

        private String Full_Name;
        private int ID;
        /**
         * Icon is typed Object, so like SupervisorUser it holds whatever JSON value arrives,
         * untyped, and null when the key is absent.
         */
        private Object Icon;
        /**
         * PK and Phone are kept as strings exactly as sent, and nothing formats or checks them.
         */
        private String PK;
        private String Phone;
        /**
         * Sex is an int code with no mapping here, and a missing key leaves it 0.
         */
        private int Sex;
        private String User_Name;

        @JSONField(name = "Full_Name")
        public String getFull_Name() {
            return Full_Name;
        }

        @JSONField(name = "Full_Name")
        public void setFull_Name(String Full_Name) {
            this.Full_Name = Full_Name;
        }

        @JSONField(name = "ID")
        public int getID() {
            return ID;
        }

        @JSONField(name = "ID")
        public void setID(int ID) {
            this.ID = ID;
        }

        @JSONField(name = "Icon")
        public Object getIcon() {
            return Icon;
        }

        @JSONField(name = "Icon")
        public void setIcon(Object Icon) {
            this.Icon = Icon;
        }

        @JSONField(name = "PK")
        public String getPK() {
            return PK;
        }

        @JSONField(name = "PK")
        public void setPK(String PK) {
            this.PK = PK;
        }

        @JSONField(name = "Phone")
        public String getPhone() {
            return Phone;
        }

        @JSONField(name = "Phone")
        public void setPhone(String Phone) {
            this.Phone = Phone;
        }

        @JSONField(name = "Sex")
        public int getSex() {
            return Sex;
        }

        @JSONField(name = "Sex")
        public void setSex(int Sex) {
            this.Sex = Sex;
        }

        @JSONField(name = "User_Name")
        public String getUser_Name() {
            return User_Name;
        }

        @JSONField(name = "User_Name")
        public void setUser_Name(String User_Name) {
            this.User_Name = User_Name;
        }
    }
}
