/*
 * Serializable request body for a check on one record: the record ID, the status chosen, who
 * checked it, a note, the time, and two coordinates. Each field and its accessors carry the same
 * @JSONField name, so fastjson writes and reads the capitalized keys that the server expects.
 */
package com.tallalia.rfid.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class CheckRequest implements Serializable {
	
	@JSONField(name="ID")
	private String ID;
	/**
	 * Stored as an int, so a missing key leaves it at 0.
	 */
	@JSONField(name="CheckStatus")
	private int CheckStatus;
	@JSONField(name="Checker")
	private int Checker;
	/**
	 * Note the key is CheckerInfo, not CheckInfo as in BindRelation.
	 */
	@JSONField(name="CheckerInfo")
	private String CheckerInfo;
	@JSONField(name="CheckTime")
	private String CheckTime;
	/**
	 * X and Y are doubles that default to 0.0, so an unset position is sent as 0.0, 0.0.
	 */
	@JSONField(name="X")
	private double X;
	@JSONField(name="Y")
	private double Y;
	
	@JSONField(name="ID")
	public String getID() {
		return ID;
	}
	
	@JSONField(name="ID")
	public void setID(String iD) {
		ID = iD;
	}
	
	@JSONField(name="CheckStatus")
	public int getCheckStatus() {
		return CheckStatus;
	}
	
	@JSONField(name="CheckStatus")
	public void setCheckStatus(int checkStatus) {
		CheckStatus = checkStatus;
	}
	
	@JSONField(name="Checker")
	public int getChecker() {
		return Checker;
	}
	
	@JSONField(name="Checker")
	public void setChecker(int checker) {
		Checker = checker;
	}
	
	@JSONField(name="CheckerInfo")
	public String getCheckerInfo() {
		return CheckerInfo;
	}
	
	@JSONField(name="CheckerInfo")
	public void setCheckerInfo(String checkerInfo) {
		CheckerInfo = checkerInfo;
	}
	
	@JSONField(name="CheckTime")
	public String getCheckTime() {
		return CheckTime;
	}
	
	@JSONField(name="CheckTime")
	public void setCheckTime(String checkTime) {
		CheckTime = checkTime;
	}
	
	@JSONField(name="X")
	public double getX() {
		return X;
	}
	
	@JSONField(name="X")
	public void setX(double x) {
		X = x;
	}
	
	@JSONField(name="Y")
	public double getY() {
		return Y;
	}
	
	@JSONField(name="Y")
	public void setY(double y) {
		Y = y;
	}
	
}
