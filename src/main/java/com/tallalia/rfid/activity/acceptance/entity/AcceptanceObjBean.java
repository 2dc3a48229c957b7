/*
 * Holds the acceptance object that AcceptanceDetailsBean embeds, as a serializable data object
 * whose getters and setters are each tied by @JSONField to the capitalized JSON key of the same
 * name. Through @HttpResponse and JsonResponseParser, an xUtils request can also return it
 * directly.
 */
package com.tallalia.rfid.activity.acceptance.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.tallalia.rfid.model.JsonResponseParser;

import java.io.Serializable;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class AcceptanceObjBean implements Serializable{

    /**
     * Applier, CheckType, Constructer, Leader, Status, Supervisor and Surveyor stay 0 when their
     * key is absent, while ConstructUnit, ID, Section and ThinClass stay null.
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

    /**
     * The getter and setter share the key, so parsing and output use the same name; changing one
     * annotation without the other splits them.
     */
    @JSONField(name = "Applier")
    public int getApplier() {
        return Applier;
    }

    @JSONField(name = "Applier")
    public void setApplier(int Applier) {
        this.Applier = Applier;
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

    @JSONField(name = "Surveyor")
    public int getSurveyor() {
        return Surveyor;
    }

    @JSONField(name = "Surveyor")
    public void setSurveyor(int Surveyor) {
        this.Surveyor = Surveyor;
    }

    @JSONField(name = "ThinClass")
    public String getThinClass() {
        return ThinClass;
    }

    @JSONField(name = "ThinClass")
    public void setThinClass(String ThinClass) {
        this.ThinClass = ThinClass;
    }
}
