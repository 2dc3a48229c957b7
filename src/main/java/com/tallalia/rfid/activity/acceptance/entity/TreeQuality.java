/*
 * Carries SXM, Supervisor, SupervisorInfo and SupervisorCheck under fixed capitalized JSON keys.
 * The annotations sit on both the fields and the accessors, so every route fastjson takes uses the
 * same names.
 */
package com.tallalia.rfid.activity.acceptance.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.tallalia.rfid.model.JsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class TreeQuality {

    @JSONField(name = "SXM")
    private String SXM;
    @JSONField(name = "Supervisor")
    private int Supervisor;
    @JSONField(name = "SupervisorInfo")
    private String SupervisorInfo;
    @JSONField(name = "SupervisorCheck")
    private int SupervisorCheck;

    /**
     * The only constructor needs all four values at once. There is no empty constructor, so code
     * that builds an instance must know every field up front, though setters can change any of
     * them afterwards.
     */
    public TreeQuality(String SXM, int Supervisor, String SupervisorInfo, int SupervisorCheck) {
        this.SXM = SXM;
        this.Supervisor = Supervisor;
        this.SupervisorInfo = SupervisorInfo;
        this.SupervisorCheck = SupervisorCheck;
    }

    @JSONField(name = "SXM")
    public String getSXM() {
        return SXM;
    }

    @JSONField(name = "SXM")
    public void setSXM(String SXM) {
        this.SXM = SXM;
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

    /**
     * SupervisorCheck has no range check, so any int passed to the constructor or the setter is
     * kept.
     */
    @JSONField(name = "SupervisorCheck")
    public int getSupervisorCheck() {
        return SupervisorCheck;
    }

    @JSONField(name = "SupervisorCheck")
    public void setSupervisorCheck(int SupervisorCheck) {
        this.SupervisorCheck = SupervisorCheck;
    }
}
