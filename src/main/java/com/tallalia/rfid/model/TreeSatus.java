/*
 * Carries one tree status entry as received in JSON: its code, input time and type, season,
 * survival flag, status and the user who entered it. Each field is bound to a fixed key by
 * JSONField, and that key is repeated on its getter and setter. xUtils hands responses of this
 * type to JsonResponseParser. The class has no table annotations, so it is a JSON-only model, and
 * only the inputerObj accessors carry no key of their own.
 */
package com.tallalia.rfid.model;

import com.alibaba.fastjson.annotation.JSONField;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class TreeSatus {
  @JSONField(name = "ID")
  private String id;// ID
  @JSONField(name = "InputTime")
  private String inputTime;
  @JSONField(name = "InputType")
  private int inputType;// InputType
  /**
   * A yes/no value held as an int, so a missing key reads as 0.
   */
  @JSONField(name = "IsAdopt")
  private int isAdopt;// 是否存活
  @JSONField(name = "SXM")
  private String sxm;// 识别码
  @JSONField(name = "Season")
  private String season;// 季节
  @JSONField(name = "ThinClass")
  private String thinClass;// ThinClass
  /**
   * Numeric tree type code, held without any nested type object.
   */
  @JSONField(name = "TreeType")
  private int treeType;
  @JSONField(name = "Status")
  private int status;// 状态
  @JSONField(name = "Inputer")
  private int inputer; // 录入人

  /**
   * Nested user record sent with the status. inputer holds the numeric id alone, and nothing here
   * checks that the two agree.
   */
  @JSONField(name = "InputerObj")
  private User inputerObj; // 录入人详细信息

  @JSONField(name = "ID")
  public String getId() {
    return id;
  }

  @JSONField(name = "ID")
  public void setId(String id) {
    this.id = id;
  }

  @JSONField(name = "InputTime")
  public String getInputTime() {
    return inputTime;
  }

  @JSONField(name = "InputTime")
  public void setInputTime(String inputTime) {
    this.inputTime = inputTime;
  }

  @JSONField(name = "InputType")
  public int getInputType() {
    return inputType;
  }

  @JSONField(name = "InputType")
  public void setInputType(int inputType) {
    this.inputType = inputType;
  }

  @JSONField(name = "IsAdopt")
  public int getIsAdopt() {
    return isAdopt;
  }

  @JSONField(name = "IsAdopt")
  public void setIsAdopt(int isAdopt) {
    this.isAdopt = isAdopt;
  }

  @JSONField(name = "SXM")
  public String getSxm() {
    return sxm;
  }

  @JSONField(name = "SXM")
  public void setSxm(String sxm) {
    this.sxm = sxm;
  }

  @JSONField(name = "Season")
  public String getSeason() {
    return season;
  }

  @JSONField(name = "Season")
  public void setSeason(String season) {
    this.season = season;
  }

  @JSONField(name = "ThinClass")
  public String getThinClass() {
    return thinClass;
  }

  @JSONField(name = "ThinClass")
  public void setThinClass(String thinClass) {
    this.thinClass = thinClass;
  }

  @JSONField(name = "TreeType")
  public int getTreeType() {
    return treeType;
  }

  @JSONField(name = "TreeType")
  public void setTreeType(int treeType) {
    this.treeType = treeType;
  }

  @JSONField(name = "Status")
  public int getStatus() {
    return status;
  }

  @JSONField(name = "Status")
  public void setStatus(int status) {
    this.status = status;
  }

  @JSONField(name = "Inputer")
  public int getInputer() {
    return inputer;
  }

  @JSONField(name = "Inputer")
  public void setInputer(int inputer) {
    this.inputer = inputer;
  }

  public User getInputerObj() {
    return inputerObj;
  }

  public void setInputerObj(User inputerObj) {
    this.inputerObj = inputerObj;
  }
}
