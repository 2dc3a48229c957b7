/*
 * Models one entry of a list of acceptance records with the same properties as
 * AcceptanceDetailsBean, but with no JSON annotations, no response parser and no Serializable
 * interface. Because of that, JSON keys reach these fields only through whatever names the parser
 * derives from the getters and setters. The two nested static classes describe the embedded
 * acceptance object and tree type. Inside this class they take precedence over any top-level types
 * of the same name, so its AcceptanceObj and TreeTypeObj values are of different classes from
 * those in the detail bean. Data comes in only through the setters and goes out through the
 * getters; nothing is computed.
 */
package com.tallalia.rfid.activity.acceptance.entity;

/**
 * This class is not Serializable, so passing an instance anywhere Java serialization is required
 * fails with NotSerializableException, unlike the detail bean.
 */
public class AcceptanceListBean {

    private String AcceptanceID;
    /**
     * This AcceptanceObjBean is the nested class declared below, not the top-level one of this
     * package. An instance therefore cannot be passed to AcceptanceDetailsBean.setAcceptanceObj
     * without copying its fields across.
     */
    private AcceptanceObjBean AcceptanceObj;
    private int ActualArea;
    private int ActualNum;
    /**
     * AllViewDescribe is an Object here but a String in AcceptanceDetailsBean, so the value must
     * be checked with instanceof or converted before it is treated as text.
     */
    private Object AllViewDescribe;
    private String AllViewPic;
    private int CheckNum;
    private String CreateTime;
    private int DesignArea;
    private int DesignNum;
    private int FailedNum;
    private Object Geom;
    private String ID;
    private String LocalDescribe;
    private String LocalPic;
    /**
     * An int field that no setter touches reads 0, the same as a real zero count.
     */
    private int LocationNum;
    private int SampleTapeArea;
    private int Score;
    private String Section;
    private int Status;
    private String ThinClass;
    private int TreeType;
    /**
     * Like AcceptanceObj, this refers to the nested TreeTypeObjBean below.
     */
    private TreeTypeObjBean TreeTypeObj;

    public String getAcceptanceID() {
        return AcceptanceID;
    }

    public void setAcceptanceID(String AcceptanceID) {
        this.AcceptanceID = AcceptanceID;
    }

    public AcceptanceObjBean getAcceptanceObj() {
        return AcceptanceObj;
    }

    public void setAcceptanceObj(AcceptanceObjBean AcceptanceObj) {
        this.AcceptanceObj = AcceptanceObj;
    }

    public int getActualArea() {
        return ActualArea;
    }

    public void setActualArea(int ActualArea) {
        this.ActualArea = ActualArea;
    }

    public int getActualNum() {
        return ActualNum;
    }

    public void setActualNum(int ActualNum) {
        this.ActualNum = ActualNum;
    }

    public Object getAllViewDescribe() {
        return AllViewDescribe;
    }

    public void setAllViewDescribe(Object AllViewDescribe) {
        this.AllViewDescribe = AllViewDescribe;
    }

    public String getAllViewPic() {
        return AllViewPic;
    }

    public void setAllViewPic(String AllViewPic) {
        this.AllViewPic = AllViewPic;
    }

    public int getCheckNum() {
        return CheckNum;
    }

    public void setCheckNum(int CheckNum) {
        this.CheckNum = CheckNum;
    }

    public String getCreateTime() {
        return CreateTime;
    }

    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    public int getDesignArea() {
        return DesignArea;
    }

    public void setDesignArea(int DesignArea) {
        this.DesignArea = DesignArea;
    }

    public int getDesignNum() {
        return DesignNum;
    }

    public void setDesignNum(int DesignNum) {
        this.DesignNum = DesignNum;
    }

    public int getFailedNum() {
        return FailedNum;
    }

    public void setFailedNum(int FailedNum) {
        this.FailedNum = FailedNum;
    }

    public Object getGeom() {
        return Geom;
    }

    public void setGeom(Object Geom) {
        this.Geom = Geom;
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getLocalDescribe() {
        return LocalDescribe;
    }

    public void setLocalDescribe(String LocalDescribe) {
        this.LocalDescribe = LocalDescribe;
    }

    public String getLocalPic() {
        return LocalPic;
    }

    public void setLocalPic(String LocalPic) {
        this.LocalPic = LocalPic;
    }

    public int getLocationNum() {
        return LocationNum;
    }

    public void setLocationNum(int LocationNum) {
        this.LocationNum = LocationNum;
    }

    public int getSampleTapeArea() {
        return SampleTapeArea;
    }

    public void setSampleTapeArea(int SampleTapeArea) {
        this.SampleTapeArea = SampleTapeArea;
    }

    public int getScore() {
        return Score;
    }

    public void setScore(int Score) {
        this.Score = Score;
    }

    public String getSection() {
        return Section;
    }

    public void setSection(String Section) {
        this.Section = Section;
    }

    public int getStatus() {
        return Status;
    }

    public void setStatus(int Status) {
        this.Status = Status;
    }

    public String getThinClass() {
        return ThinClass;
    }

    public void setThinClass(String ThinClass) {
        this.ThinClass = ThinClass;
    }

    public int getTreeType() {
        return TreeType;
    }

    /**
     * Nothing here keeps TreeType in step with TreeTypeObj's ID; each setter writes only its own
     * field.
     */
    public void setTreeType(int TreeType) {
        this.TreeType = TreeType;
    }

    public TreeTypeObjBean getTreeTypeObj() {
        return TreeTypeObj;
    }

    public void setTreeTypeObj(TreeTypeObjBean TreeTypeObj) {
        this.TreeTypeObj = TreeTypeObj;
    }

    /**
     * Being static, this class needs no enclosing AcceptanceListBean instance, so a parser can
     * create it on its own; a non-static inner class would need one.
     */
    public static class AcceptanceObjBean {

        /**
         * The field set mirrors the top-level AcceptanceObjBean, but this is a separate class with
         * no annotations. Applier, Constructer, Leader, Supervisor and Surveyor are ints that read
         * 0 when unset.
         */
        private int Applier;
        private int CheckType;
        private String ConstructUnit;
        private int Constructer;
        private String ID;
        private int Leader;
        private String Section;
        private int Status;
        private int Supervisor;
        private int Surveyor;
        private String ThinClass;

        public int getApplier() {
            return Applier;
        }

        public void setApplier(int Applier) {
            this.Applier = Applier;
        }

        public int getCheckType() {
            return CheckType;
        }

        public void setCheckType(int CheckType) {
            this.CheckType = CheckType;
        }

        public String getConstructUnit() {
            return ConstructUnit;
        }

        public void setConstructUnit(String ConstructUnit) {
            this.ConstructUnit = ConstructUnit;
        }

        public int getConstructer() {
            return Constructer;
        }

        public void setConstructer(int Constructer) {
            this.Constructer = Constructer;
        }

        public String getID() {
            return ID;
        }

        public void setID(String ID) {
            this.ID = ID;
        }

        public int getLeader() {
            return Leader;
        }

        public void setLeader(int Leader) {
            this.Leader = Leader;
        }

        public String getSection() {
            return Section;
        }

        public void setSection(String Section) {
            this.Section = Section;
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

        public int getSurveyor() {
            return Surveyor;
        }

        public void setSurveyor(int Surveyor) {
            this.Surveyor = Surveyor;
        }

        public String getThinClass() {
            return ThinClass;
        }

        public void setThinClass(String ThinClass) {
            this.ThinClass = ThinClass;
        }
    }

    /**
     * Describes the tree type embedded in each list entry and reaches callers only through
     * getTreeTypeObj.
     */
    public static class TreeTypeObjBean {

        /**
         * The Object-typed fields take whatever the parser builds for their keys, so their runtime
         * class is decided by the parser, not by this bean.
         */
        private Object GrowthHabit;
        /**
         * HaveQRCode and IsLocation are plain ints, and this class attaches no meaning to their
         * values.
         */
        private int HaveQRCode;
        /**
         * ID is an int here, unlike the String IDs of the record and its acceptance object, so the
         * two kinds of ID cannot be compared directly.
         */
        private int ID;
        private int IsLocation;
        private Object MorphologicalCharacter;
        private String NurseryParam;
        private Object Pics;
        private String SamplingParam;
        private String TreeParam;
        private Object TreeTypeGenera;
        private String TreeTypeName;
        private String TreeTypeNo;

        public Object getGrowthHabit() {
            return GrowthHabit;
        }

        public void setGrowthHabit(Object GrowthHabit) {
            this.GrowthHabit = GrowthHabit;
        }

        public int getHaveQRCode() {
            return HaveQRCode;
        }

        public void setHaveQRCode(int HaveQRCode) {
            this.HaveQRCode = HaveQRCode;
        }

        public int getID() {
            return ID;
        }

        public void setID(int ID) {
            this.ID = ID;
        }

        public int getIsLocation() {
            return IsLocation;
        }

        public void setIsLocation(int IsLocation) {
            this.IsLocation = IsLocation;
        }

        public Object getMorphologicalCharacter() {
            return MorphologicalCharacter;
        }

        public void setMorphologicalCharacter(Object MorphologicalCharacter) {
            this.MorphologicalCharacter = MorphologicalCharacter;
        }

        public String getNurseryParam() {
            return NurseryParam;
        }

        public void setNurseryParam(String NurseryParam) {
            this.NurseryParam = NurseryParam;
        }

        public Object getPics() {
            return Pics;
        }

        public void setPics(Object Pics) {
            this.Pics = Pics;
        }

        public String getSamplingParam() {
            return SamplingParam;
        }

        public void setSamplingParam(String SamplingParam) {
            this.SamplingParam = SamplingParam;
        }

        public String getTreeParam() {
            return TreeParam;
        }

        public void setTreeParam(String TreeParam) {
            this.TreeParam = TreeParam;
        }

        public Object getTreeTypeGenera() {
            return TreeTypeGenera;
        }

        public void setTreeTypeGenera(Object TreeTypeGenera) {
            this.TreeTypeGenera = TreeTypeGenera;
        }

        public String getTreeTypeName() {
            return TreeTypeName;
        }

        public void setTreeTypeName(String TreeTypeName) {
            this.TreeTypeName = TreeTypeName;
        }

        public String getTreeTypeNo() {
            return TreeTypeNo;
        }

        public void setTreeTypeNo(String TreeTypeNo) {
            this.TreeTypeNo = TreeTypeNo;
        }
    }
}
