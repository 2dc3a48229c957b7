/*
 * Holds two strings from a response, ProblemType and SXM, under exactly those JSON keys. The
 * annotated setters fill them after the parser named on the class handles the reply.
 */
package com.tallalia.rfid.activity.acceptance.entity;

import com.alibaba.fastjson.annotation.JSONField;
import com.tallalia.rfid.model.JsonResponseParser;

import org.xutils.http.annotation.HttpResponse;

//苗木扶正缚架二维码 返回的Bean
@HttpResponse(parser = JsonResponseParser.class)
public class PlantWaterBracketBean {

    private String ProblemType;
    private String SXM;

    @JSONField(name = "ProblemType")
    public String getProblemType() {
        return ProblemType;
    }

    /**
     * The lower-case parameter name has no effect on the key, which only the annotation fixes.
     */
    @JSONField(name = "ProblemType")
    public void setProblemType(String problemType) {
        ProblemType = problemType;
    }

    @JSONField(name = "SXM")
    public String getSXM() {
        return SXM;
    }

    @JSONField(name = "SXM")
    public void setSXM(String SXM) {
        this.SXM = SXM;
    }
}
