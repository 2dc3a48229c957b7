/*
 * Describes one acceptance task as returned by a JSON API. It holds time, land, unit, section and
 * class strings, int codes, and for each of five roles an int value plus a nested object. xUtils
 * passes a response body for this type to JsonResponseParser, and fastjson builds each nested bean
 * from the parameter type of its ...Obj setter. The five nested classes have identical members but
 * are distinct types, so a value of one cannot be assigned to another's field without copying.
 * Nothing is validated or derived; every accessor only stores or returns its field.
 */
package com.tallalia.rfid.activity.acceptance.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.tallalia.rfid.model.JsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(
        parser = JsonResponseParser.class
)
public class AcceptanceTypeBean {
    /**
     * The three time values stay as strings exactly as received; no date parsing or time-zone
     * handling happens here.
     */
    private String CreateTime;
    private String CheckTime;
    private String ApplyTime;
    private String Land;
    /**
     * Applier and ApplierObj are filled independently from separate keys, and nothing here checks
     * that the int matches the nested object's ID.
     */
    private int Applier;
    /**
     * A nested bean field stays null when its key is missing from the JSON, so callers need a null
     * check before reading through it.
     */
    private ApplierObjBean ApplierObj;
    private int CheckType;
    private String ConstructUnit;
    private int Constructer;
    private ConstructerObjBean ConstructerObj;
    /**
     * ID is a String at this level, while the nested beans carry an int ID; they are different
     * keys at different levels.
     */
    private String ID;
    private int Leader;
    private LeaderObjBean LeaderObj;
    private String Section;
    /**
     * Status and CheckType are plain ints with no allowed set enforced, and a missing key reads as
     * 0.
     */
    private int Status;
    private int Supervisor;
    private SupervisorObjBean SupervisorObj;
    private int Surveyor;
    private SurveyorObjBean SurveyorObj;
    private String ThinClass;

    @JSONField(name = "CreateTime")
    public String getCreateTime() {
        return CreateTime;
    }
    @JSONField(name = "CreateTime")
    public void setCreateTime(String createTime) {
        CreateTime = createTime;
    }

    @JSONField(name = "CheckTime")
    public String getCheckTime() {
        return CheckTime;
    }
    @JSONField(name = "CheckTime")
    public void setCheckTime(String checkTime) {
        CheckTime = checkTime;
    }
    @JSONField(name = "ApplyTime")
    public String getApplyTime() {
        return ApplyTime;
    }
    @JSONField(name = "ApplyTime")
    public void setApplyTime(String applyTime) {
        ApplyTime = applyTime;
    }
    @JSONField(name = "Land")
    public String getLand() {
        return Land;
    }
    @JSONField(name = "Land")
    public void setLand(String land) {
        Land = land;
    }
    /**
     * Only the int from the Applier key lives here; the nested details come from the separate
     * ApplierObj key.
     */
    @JSONField(name = "Applier")
    public int getApplier() {
        return Applier;
    }
    @JSONField(name = "Applier")
    public void setApplier(int Applier) {
        // this. is needed because the parameter has exactly the field's name and shadows it.
        // Without it the parameter would be assigned to itself and the field would not change.
        this.Applier = Applier;
    }
    @JSONField(name = "ApplierObj")
    public ApplierObjBean getApplierObj() {
        return ApplierObj;
    }
    @JSONField(name = "ApplierObj")
    public void setApplierObj(ApplierObjBean ApplierObj) {
        // Stores the reference as given, so later changes made through the passed ApplierObjBean
        // are visible through this bean too.
        this.ApplierObj = ApplierObj;
    }
    @JSONField(name = "CheckType")
    public int getCheckType() {
        return CheckType;
    }
    @JSONField(name = "CheckType")
    public void setCheckType(int CheckType) {
        this.CheckType = CheckType;
    }
    @JSONField(name = "ConstructUnit")
    public String getConstructUnit() {
        return ConstructUnit;
    }
    @JSONField(name = "ConstructUnit")
    public void setConstructUnit(String ConstructUnit) {
        this.ConstructUnit = ConstructUnit;
    }
    @JSONField(name = "Constructer")
    public int getConstructer() {
        return Constructer;
    }
    @JSONField(name = "Constructer")
    public void setConstructer(int Constructer) {
        this.Constructer = Constructer;
    }
    /**
     * Returns the stored nested instance itself, so changes made through it alter this bean's
     * data.
     */
    @JSONField(name = "ConstructerObj")
    public ConstructerObjBean getConstructerObj() {
        return ConstructerObj;
    }
    @JSONField(name = "ConstructerObj")
    public void setConstructerObj(ConstructerObjBean ConstructerObj) {
        this.ConstructerObj = ConstructerObj;
    }
    @JSONField(name = "ID")
    public String getID() {
        return ID;
    }
    @JSONField(name = "ID")
    public void setID(String ID) {
        this.ID = ID;
    }
    @JSONField(name = "Leader")
    public int getLeader() {
        return Leader;
    }
    @JSONField(name = "Leader")
    public void setLeader(int Leader) {
        this.Leader = Leader;
    }
    @JSONField(name = "LeaderObj")
    public LeaderObjBean getLeaderObj() {
        return LeaderObj;
    }
    @JSONField(name = "LeaderObj")
    public void setLeaderObj(LeaderObjBean LeaderObj) {
        this.LeaderObj = LeaderObj;
    }
    @JSONField(name = "Section")
    public String getSection() {
        return Section;
    }
    @JSONField(name = "Section")
    public void setSection(String Section) {
        this.Section = Section;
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
    @JSONField(name = "SupervisorObj")
    public SupervisorObjBean getSupervisorObj() {
        return SupervisorObj;
    }
    @JSONField(name = "SupervisorObj")
    public void setSupervisorObj(SupervisorObjBean SupervisorObj) {
        this.SupervisorObj = SupervisorObj;
    }
    @JSONField(name = "Surveyor")
    public int getSurveyor() {
        return Surveyor;
    }
    @JSONField(name = "Surveyor")
    public void setSurveyor(int Surveyor) {
        this.Surveyor = Surveyor;
    }
    /**
     * May return null when the response had no SurveyorObj, since the object is never built on
     * demand.
     */
    @JSONField(name = "SurveyorObj")
    public SurveyorObjBean getSurveyorObj() {
        return SurveyorObj;
    }
    @JSONField(name = "SurveyorObj")
    public void setSurveyorObj(SurveyorObjBean SurveyorObj) {
        this.SurveyorObj = SurveyorObj;
    }
    @JSONField(name = "ThinClass")
    public String getThinClass() {
        return ThinClass;
    }
    /**
     * ThinClass and Section are stored as given, with no format check.
     */
    @JSONField(name = "ThinClass")
    public void setThinClass(String ThinClass) {
        this.ThinClass = ThinClass;
    }

    /**
     * Nested object read from the ApplierObj key. It is static, so fastjson can create it without
     * an enclosing AcceptanceTypeBean instance.
     */
    public static class ApplierObjBean {
        private String Full_Name;
        private int ID;
        /**
         * Icon is typed Object, so fastjson stores whatever JSON value arrives, such as a string
         * or a nested JSONObject. Callers must inspect its type before use.
         */
        private Object Icon;
        /**
         * PK is a String kept separately from the int ID, and the two are not related here.
         */
        private String PK;
        private String Phone;
        /**
         * Sex is a plain int; a missing key leaves it at 0, and no meaning is given to its values
         * here.
         */
        private int Sex;
        private String User_Name;
        @JSONField(name = "Full_Name")
        public String getFull_Name() {
            return Full_Name;
        }
        @JSONField(name = "Full_Name")
        public void setFull_Name(String Full_Name) {
            // Within every nested bean, each setter needs this. because its parameter shares the
            // field's name.
            this.Full_Name = Full_Name;
        }
        @JSONField(name = "ID")
        public int getID() {
            return ID;
        }
        /**
         * ID is an int, so a missing ID key leaves it at 0, which cannot be told apart from a real
         * 0.
         */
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

    /**
     * Has the same members and keys as ApplierObjBean but is a separate type, filled from the
     * SurveyorObj key. Changes to one class's shape do not carry over to the others.
     */
    public static class SurveyorObjBean {
        private String Full_Name;
        private int ID;
        private Object Icon;
        private String PK;
        private String Phone;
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
        /**
         * Icon keeps whatever JSON value type was read, as in ApplierObjBean.
         */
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

    /**
     * Separate type for the ConstructerObj key, with the same seven properties as the other nested
     * beans.
     */
    public static class ConstructerObjBean {
        private String Full_Name;
        private int ID;
        private Object Icon;
        private String PK;
        private String Phone;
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
            // this.Icon is needed because the parameter shadows the field of the same name.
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

    /**
     * Separate type for the SupervisorObj key. A SupervisorObjBean cannot be passed where another
     * role's bean is expected, even though their fields match.
     */
    public static class SupervisorObjBean {
        private String Full_Name;
        private int ID;
        private Object Icon;
        private String PK;
        private String Phone;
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

    /**
     * Separate type for the LeaderObj key, read through getLeaderObj. It stays null on the outer
     * bean when the response has no LeaderObj.
     */
    public static class LeaderObjBean {
        private String Full_Name;
        private int ID;
        private Object Icon;
        private String PK;
        private String Phone;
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
        /**
         * Icon is stored by reference, whatever its runtime type.
         */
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
            // The explicit User_Name key on both accessors keeps the underscore in the JSON name
            // for both reading and writing.
            this.User_Name = User_Name;
        }
    }
}
