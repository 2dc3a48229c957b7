/*
 * Holds one record as parsed from a JSON HTTP response: text identifiers and times, integer codes,
 * and two nested type values. Each getter and setter carries a fastjson @JSONField naming the
 * exact JSON key, so fastjson reads and writes through the accessors rather than the private
 * fields. The class has no logic or shared state, and values pass through unchanged.
 */
package com.tallalia.rfid.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

import org.xutils.http.annotation.HttpResponse;

/**
 * xUtils reads this annotation when a request's result type is this class and hands the response
 * body to JsonResponseParser to build the instance.
 */
@HttpResponse(parser = JsonResponseParser.class )
public class NotOkTreeBean implements Serializable {

    /**
     * Times stay as the raw text the server sends, and nothing here parses or checks their format.
     */
    private String CreateTime;
    private String ID;
    private String NSXM;
    /**
     * Primitive int fields such as this one stay 0 when the JSON key is absent, so 0 cannot be
     * told apart from a missing value.
     */
    private int NTreeType;
    /**
     * Declared as Object, so fastjson fills it with a generic value rather than a typed bean,
     * typically a JSONObject for a JSON object, and callers have to cast or convert it.
     */
    private Object NTreeTypeObj;
    private String NurseryID;
    private String RectificationTime;
    private String SXM;
    private String Section;
    private int Status;
    private int Supervisor;
    private String SupervisorInfo;
    private String ThinClass;
    private int TreeType;
    /**
     * Unlike NTreeTypeObj this field is typed, so fastjson builds a TreeType from the nested
     * object. Java serialization of this bean succeeds only if the values held here and in
     * NTreeTypeObj are serializable or null.
     */
    private TreeType TreeTypeObj;

    @JSONField(name = "CreateTime")
    public String getCreateTime() {
        return CreateTime;
    }

    @JSONField(name = "CreateTime")
    public void setCreateTime(String CreateTime) {
        this.CreateTime = CreateTime;
    }

    @JSONField(name = "ID")
    public String getID() {
        return ID;
    }

    @JSONField(name = "ID")
    public void setID(String ID) {
        this.ID = ID;
    }

    @JSONField(name = "NSXM")
    public String getNSXM() {
        return NSXM;
    }

    @JSONField(name = "NSXM")
    public void setNSXM(String NSXM) {
        this.NSXM = NSXM;
    }

    @JSONField(name = "NTreeType")
    public int getNTreeType() {
        return NTreeType;
    }

    @JSONField(name = "NTreeType")
    public void setNTreeType(int NTreeType) {
        this.NTreeType = NTreeType;
    }

    @JSONField(name = "NTreeTypeObj")
    public Object getNTreeTypeObj() {
        return NTreeTypeObj;
    }

    @JSONField(name = "NTreeTypeObj")
    public void setNTreeTypeObj(Object NTreeTypeObj) {
        this.NTreeTypeObj = NTreeTypeObj;
    }

    @JSONField(name = "NurseryID")
    public String getNurseryID() {
        return NurseryID;
    }

    @JSONField(name = "NurseryID")
    public void setNurseryID(String NurseryID) {
        this.NurseryID = NurseryID;
    }

    @JSONField(name = "RectificationTime")
    public String getRectificationTime() {
        return RectificationTime;
    }

    @JSONField(name = "RectificationTime")
    public void setRectificationTime(String RectificationTime) {
        this.RectificationTime = RectificationTime;
    }

    @JSONField(name = "SXM")
    public String getSXM() {
        return SXM;
    }

    @JSONField(name = "SXM")
    public void setSXM(String SXM) {
        this.SXM = SXM;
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

    @JSONField(name = "SupervisorInfo")
    public String getSupervisorInfo() {
        return SupervisorInfo;
    }

    @JSONField(name = "SupervisorInfo")
    public void setSupervisorInfo(String SupervisorInfo) {
        this.SupervisorInfo = SupervisorInfo;
    }

    @JSONField(name = "ThinClass")
    public String getThinClass() {
        return ThinClass;
    }

    @JSONField(name = "ThinClass")
    public void setThinClass(String ThinClass) {
        this.ThinClass = ThinClass;
    }

    @JSONField(name = "TreeType")
    public int getTreeType() {
        return TreeType;
    }

    @JSONField(name = "TreeType")
    public void setTreeType(int TreeType) {
        this.TreeType = TreeType;
    }

    @JSONField(name = "TreeTypeObj")
    public TreeType getTreeTypeObj() {
        return TreeTypeObj;
    }

    @JSONField(name = "TreeTypeObj")
    public void setTreeTypeObj(TreeType TreeTypeObj) {
        this.TreeTypeObj = TreeTypeObj;
    }
}
