/*
 * Serializable record for a car entry as returned by the server, holding the entered data plus
 * inspection, approval and count fields. Several people appear twice: as an int id (Inputer,
 * Supervisor) and as a nested PatrolerUser object (InputerUser, SupervisorUser). The tree type
 * likewise appears as an int id and as a nested TreeType. Fastjson fills the nested objects from
 * JSON sub-objects using their own mappings. Each field and its accessors carry the same
 * @JSONField name, so one key serves both directions.
 */
package com.tallalia.rfid.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

import org.xutils.http.annotation.HttpResponse;

/**
 * The xUtils annotation selects the parser used to turn an HTTP response into this type.
 */
@HttpResponse(parser = JsonResponseParser.class)
public class CarPacket implements Serializable {
	
	/**
	 * The ID is a String here, unlike the int ID in Base, so it is compared as text.
	 */
	@JSONField(name="ID")
	private String ID;
	@JSONField(name="CheckTime")
	private String CheckTime;
	@JSONField(name="Checker")
	private int Checker;
	/**
	 * The checker's user is a plain String, while InputerUser and SupervisorUser are PatrolerUser
	 * objects, so the JSON must carry a string value here.
	 */
	@JSONField(name="CheckerUser")
	private String CheckerUser;
	@JSONField(name="CreateTime")
	private String CreateTime;
	@JSONField(name="Inputer")
	private int Inputer;
	/**
	 * Filled from a nested JSON object; it stays null when the response omits it, independently of
	 * the Inputer id.
	 */
	@JSONField(name="InputerUser")
	private PatrolerUser InputerUser;
	@JSONField(name="LicensePlate")
	private String LicensePlate;
	@JSONField(name="LiferTime")
	private String LiferTime;
	@JSONField(name="Section")
	private String Section;
	@JSONField(name="Standard")
	private String Standard;
	@JSONField(name="Status")
	private int Status;
	/**
	 * A field named TreeType can sit beside the TreeType class, because the next declaration reads
	 * TreeType in a type position, where it names the class.
	 */
	@JSONField(name="TreeType")
	private int TreeType;
	@JSONField(name="TreeTypeObj")
	private TreeType TreeTypeObj;
	/**
	 * QualifiedNum, UnQualifiedNum and NurseryNum are separate counts from the server; nothing
	 * here keeps them consistent or derives one from another.
	 */
	@JSONField(name="QualifiedNum")
	private int QualifiedNum;
	@JSONField(name="UnQualifiedNum")
	private int UnQualifiedNum;
	@JSONField(name="NurseryNum")
	private int NurseryNum;
	@JSONField(name="Constructioner")
	private int Constructioner;
	/**
	 * A numeric flag, as in CarDatePacket, defaulting to 0 when the key is absent.
	 */
	@JSONField(name="IsShrub")
	private int IsShrub;
	@JSONField(name="SupervisorUser")
	private PatrolerUser SupervisorUser;
	@JSONField(name="Supervisor")
	private int Supervisor;

	@JSONField(name="Driver")
	private String driver;
	@JSONField(name="DriverPhone")
	private String driverPhone;

	/**
	 * These accessors sit apart from their fields, but fastjson pairs them by the shared
	 * Supervisor name, not by position in the file.
	 */
	@JSONField(name="Supervisor")
	public int getSupervisor() {
		return Supervisor;
	}

	@JSONField(name="Supervisor")
	public void setSupervisor(int supervisor) {
		Supervisor = supervisor;
	}

	@JSONField(name="ID")
	public String getID() {
		return ID;
	}

	@JSONField(name="ID")
	public void setID(String iD) {
		ID = iD;
	}

	@JSONField(name="CheckTime")
	public String getCheckTime() {
		return CheckTime;
	}

	@JSONField(name="CheckTime")
	public void setCheckTime(String checkTime) {
		CheckTime = checkTime;
	}

	@JSONField(name="Checker")
	public int getChecker() {
		return Checker;
	}

	@JSONField(name="Checker")
	public void setChecker(int checker) {
		Checker = checker;
	}

    
	/**
	 * Getter and setter both use String, matching the field; changing one alone would break the
	 * binding for this key.
	 */
	@JSONField(name="CheckerUser")
	public String getCheckerUser() {
		return CheckerUser;
	}

	@JSONField(name="CheckerUser")
	public void setCheckerUser(String checkerUser) {
		CheckerUser = checkerUser;
	}

	@JSONField(name="CreateTime")
	public String getCreateTime() {
		return CreateTime;
	}

	@JSONField(name="CreateTime")
	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}

	@JSONField(name="Inputer")
	public int getInputer() {
		return Inputer;
	}

	@JSONField(name="Inputer")
	public void setInputer(int inputer) {
		Inputer = inputer;
	}

	@JSONField(name="InputerUser")
	public PatrolerUser getInputerUser() {
		return InputerUser;
	}

	@JSONField(name="InputerUser")
	public void setInputerUser(PatrolerUser inputerUser) {
		InputerUser = inputerUser;
	}

	@JSONField(name="LicensePlate")
	public String getLicensePlate() {
		return LicensePlate;
	}

	@JSONField(name="LicensePlate")
	public void setLicensePlate(String licensePlate) {
		LicensePlate = licensePlate;
	}

	@JSONField(name="LiferTime")
	public String getLiferTime() {
		return LiferTime;
	}

	@JSONField(name="LiferTime")
	public void setLiferTime(String liferTime) {
		LiferTime = liferTime;
	}

	@JSONField(name="Section")
	public String getSection() {
		return Section;
	}

	@JSONField(name="Section")
	public void setSection(String section) {
		Section = section;
	}

	@JSONField(name="Standard")
	public String getStandard() {
		return Standard;
	}

	@JSONField(name="Standard")
	public void setStandard(String standard) {
		Standard = standard;
	}

	@JSONField(name="Status")
	public int getStatus() {
		return Status;
	}

	@JSONField(name="Status")
	public void setStatus(int status) {
		Status = status;
	}
	
	@JSONField(name="TreeType")
	public int getTreeType() {
		return TreeType;
	}

	@JSONField(name="TreeType")
	public void setTreeType(int treeType) {
		TreeType = treeType;
	}
	
	/**
	 * Returns the nested tree type object, or null when the response had no TreeTypeObj key.
	 */
	@JSONField(name="TreeTypeObj")
	public TreeType getTreeTypeObj() {
		return TreeTypeObj;
	}

	@JSONField(name="TreeTypeObj")
	public void setTreeTypeObj(TreeType treeTypeObj) {
		TreeTypeObj = treeTypeObj;
	}
	
	@JSONField(name="QualifiedNum")
	public int getQualifiedNum() {
		return QualifiedNum;
	}
    
	
	@JSONField(name="QualifiedNum")
	public void setQualifiedNum(int qualifiedNum) {
		QualifiedNum = qualifiedNum;
	}
	@JSONField(name="UnQualifiedNum")
	public int getUnQualifiedNum() {
		return UnQualifiedNum;
	}

	@JSONField(name="UnQualifiedNum")
	public void setUnQualifiedNum(int unQualifiedNum) {
		UnQualifiedNum = unQualifiedNum;
	}

	@JSONField(name="NurseryNum")
	public int getNurseryNum() {
		return NurseryNum;
	}

	@JSONField(name="NurseryNum")
	public void setNurseryNum(int nurseryNum) {
		NurseryNum = nurseryNum;
	}

	@JSONField(name="Constructioner")
	public int getConstructioner() {
		return Constructioner;
	}

	@JSONField(name="Constructioner")
	public void setConstructioner(int constructioner) {
		Constructioner = constructioner;
	}
    
	@JSONField(name="IsShrub")
	public int getIsShrub() {
		return IsShrub;
	}

	@JSONField(name="IsShrub")
	public void setIsShrub(int isShrub) {
		IsShrub = isShrub;
	}

	@JSONField(name="SupervisorUser")
	public PatrolerUser getSupervisorUser() {
		return SupervisorUser;
	}

	@JSONField(name="SupervisorUser")
	public void setSupervisorUser(PatrolerUser supervisorUser) {
		SupervisorUser = supervisorUser;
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
