/*
 * Holds one binding between a nursery and a supplier, together with the inspection that was
 * recorded for it. Every key is spelled exactly like its field. Every value, including the IDs and
 * the status, is a String, so numbers arrive as text and are not parsed here. Each getter and
 * setter pair carries the same @JSONField name, so parsing and serializing use one key per field.
 */
package com.tallalia.rfid.model;

import com.alibaba.fastjson.annotation.JSONField;

import org.xutils.http.annotation.HttpResponse;

/**
 * The xUtils annotation names the parser that turns an HTTP response body into this type.
 */
@HttpResponse(parser = JsonResponseParser.class)
public class BindRelation{

	private String NurseryBaseID;//苗圃ID
	private String SupplierID;//供应商ID
	private String Checker;//巡查人ID
	private String CheckTime;//巡查时间
	private String CheckInfo;//巡查
	/**
	 * Status is text here, while CheckRequest keeps CheckStatus as an int, so any check against it
	 * must compare strings.
	 */
	private String CheckStatus;//状态
	private String NurseryName;//苗圃名称
	private String SupplierName;//供应商名称

	/**
	 * Without this name, fastjson would derive nurseryBaseID from the accessor, which would not
	 * match the capitalized server key.
	 */
	@JSONField(name="NurseryBaseID")
	public String getNurseryBaseID() {
		return NurseryBaseID;
	}

	/**
	 * The setter repeats the getter's name, so a value read under NurseryBaseID is written back
	 * under the same key.
	 */
	@JSONField(name="NurseryBaseID")
	public void setNurseryBaseID(String nurseryBaseID) {
		NurseryBaseID = nurseryBaseID;
	}

	@JSONField(name="SupplierID")
	public String getSupplierID() {
		return SupplierID;
	}

	@JSONField(name="SupplierID")
	public void setSupplierID(String supplierID) {
		SupplierID = supplierID;
	}

	@JSONField(name="Checker")
	public String getChecker() {
		return Checker;
	}

	@JSONField(name="Checker")
	public void setChecker(String checker) {
		Checker = checker;
	}

	@JSONField(name="CheckTime")
	public String getCheckTime() {
		return CheckTime;
	}

	@JSONField(name="CheckTime")
	public void setCheckTime(String checkTime) {
		CheckTime = checkTime;
	}

	@JSONField(name="CheckInfo")
	public String getCheckInfo() {
		return CheckInfo;
	}

	@JSONField(name="CheckInfo")
	public void setCheckInfo(String checkInfo) {
		CheckInfo = checkInfo;
	}

	@JSONField(name="CheckStatus")
	public String getCheckStatus() {
		return CheckStatus;
	}

	@JSONField(name="CheckStatus")
	public void setCheckStatus(String checkStatus) {
		CheckStatus = checkStatus;
	}

	@JSONField(name="NurseryName")
	public String getNurseryName() {
		return NurseryName;
	}

	@JSONField(name="NurseryName")
	public void setNurseryName(String nurseryName) {
		NurseryName = nurseryName;
	}

	@JSONField(name="SupplierName")
	public String getSupplierName() {
		return SupplierName;
	}

	@JSONField(name="SupplierName")
	public void setSupplierName(String supplierName) {
		SupplierName = supplierName;
	}
}
