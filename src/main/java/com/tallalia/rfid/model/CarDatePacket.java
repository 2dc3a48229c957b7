/*
 * Carries the fields entered for one car record: who entered it, the plate, a time string,
 * section, standard, tree type, a shrub flag and the driver's contact details. Each field and both
 * of its accessors share one @JSONField name, so fastjson uses the same capitalized key whichever
 * member it maps through. Unlike CarPacket, it has no ID, status, check or count fields and does
 * not implement Serializable.
 */
package com.tallalia.rfid.model;

import com.alibaba.fastjson.annotation.JSONField;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class CarDatePacket {

	/**
	 * The field and its accessors both name Inputer, so the key stays the same whether fastjson
	 * binds through the field or through the methods.
	 */
	@JSONField(name="Inputer")
	private int inputer; //录入人ID
	@JSONField(name="LicensePlate")
	private String licensePlate; //车牌号
	@JSONField(name="LiferTime")
	private String liferTime;
	@JSONField(name="Section")
	private String section; //区段
	@JSONField(name="Standard")
	private String standard; //标准
    /**
     * Tree type travels only as a numeric id here; there is no nested TreeType object as in
     * CarPacket.
     */
    @JSONField(name="TreeType")
	private int treeType;
	/**
	 * An int rather than a boolean, so the JSON value is a number, and it reads 0 when the key is
	 * absent.
	 */
	@JSONField(name="IsShrub")
	private int IsShrub;
	@JSONField(name="Driver")
	private String driver; //驾驶员
	/**
	 * Kept as a String, so leading zeros and separators in the number are not lost.
	 */
	@JSONField(name="DriverPhone")
	private String driverPhone; //驾驶员联系方式

	@JSONField(name="Inputer")
	public int getInputer() {
		return inputer;
	}

	@JSONField(name="Inputer")
	public void setInputer(int inputer) {
		this.inputer = inputer;
	}

	@JSONField(name="LicensePlate")
	public String getLicensePlate() {
		return licensePlate;
	}

	@JSONField(name="LicensePlate")
	public void setLicensePlate(String licensePlate) {
		this.licensePlate = licensePlate;
	}

	@JSONField(name="LiferTime")
	public String getLiferTime() {
		return liferTime;
	}

	@JSONField(name="LiferTime")
	public void setLiferTime(String liferTime) {
		this.liferTime = liferTime;
	}

	@JSONField(name="Section")
	public String getSection() {
		return section;
	}

	@JSONField(name="Section")
	public void setSection(String section) {
		this.section = section;
	}

	@JSONField(name="Standard")
	public String getStandard() {
		return standard;
	}

	@JSONField(name="Standard")
	public void setStandard(String standard) {
		this.standard = standard;
	}

	@JSONField(name="TreeType")
	public int getTreeType() {
		return treeType;
	}

	@JSONField(name="TreeType")
	public void setTreeType(int treeType) {
		this.treeType = treeType;
	}

	@JSONField(name="IsShrub")
	public int getIsShrub() {
		return IsShrub;
	}

	@JSONField(name="IsShrub")
	public void setIsShrub(int isShrub) {
		// No this prefix is needed because the parameter isShrub and the field IsShrub differ in
		// case.
		IsShrub = isShrub;
	}

	@JSONField(name="Driver")
	public String getDriver() {
		return driver;
	}

	@JSONField(name="Driver")
	public void setDriver(String driver) {
		this.driver = driver;
	}

	@JSONField(name="DriverPhone")
	public String getDriverPhone() {
		return driverPhone;
	}

	@JSONField(name="DriverPhone")
	public void setDriverPhone(String driverPhone) {
		this.driverPhone = driverPhone;
	}
}
