/*
 * Holds one row of tree counts from the server, keyed by No, with totals for all, completed and
 * uncompleted sample trees, plus a label and a status. It is a plain JSON model parsed through
 * JsonResponseParser. The counts are kept as sent: nothing here derives one from another or checks
 * that Num equals Complete plus UnComplete.
 */
package com.tallalia.rfid.model;

import com.alibaba.fastjson.annotation.JSONField;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class TreeStat {

  @JSONField(name="No")
  private String no;  // 第一层是工区，第二层是分区

  @JSONField(name="Num")
  private int num; //样株数量

  @JSONField(name="Complete")
  private int complete; //完成状态

  @JSONField(name="UnComplete")
  private int unComplete; //未完成样株数量

  @JSONField(name="Label")
  private String label;

  /**
   * The only field with no JSON key on the field or its accessors, so its JSON name follows
   * fastjson's default naming for getUnitProject rather than a fixed key.
   */
  private String UnitProject;

  @JSONField(name="Status")
  private int status;

  @JSONField(name="No")
  public String getNo() {
    return no;
  }

  @JSONField(name="No")
  public void setNo(String no) {
    this.no = no;
  }

  @JSONField(name="Num")
  public int getNum() {
    return num;
  }

  @JSONField(name="Num")
  public void setNum(int num) {
    this.num = num;
  }

  @JSONField(name="Complete")
  public int getComplete() {
    return complete;
  }

  @JSONField(name="Complete")
  public void setComplete(int complete) {
    this.complete = complete;
  }

  @JSONField(name="UnComplete")
  public int getUnComplete() {
    return unComplete;
  }

  @JSONField(name="UnComplete")
  public void setUnComplete(int unComplete) {
    this.unComplete = unComplete;
  }

  @JSONField(name="Label")
  public String getLabel() {
    return label;
  }

  @JSONField(name="Label")
  public void setLabel(String label) {
    this.label = label;
  }

  @JSONField(name="Status")
  public int getStatus() {
    return status;
  }

  @JSONField(name="Status")
  public void setStatus(int status) {
    this.status = status;
  }

  public String getUnitProject() {
    return UnitProject;
  }

  public void setUnitProject(String unitProject) {
    UnitProject = unitProject;
  }
}
