/*
 * Describes one cleared tree record: its ID, number, SXM code, clear type, creation time, tree
 * type, and the users who entered and carried out the work. No member has a @JSONField name, so
 * fastjson maps keys by its default accessor naming. The nested TreeType and PatrolerUser objects
 * are filled from JSON sub-objects.
 */
package com.tallalia.rfid.model;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class ClearTreeData {

	/**
	 * The ID is a String, like CarPacket's ID.
	 */
	private String ID;
	private String No;//编号
	private String SXM;
	/**
	 * An int, so a response without this key leaves it at 0.
	 */
	private int ClearType;//状态
	private String CreateTime;//创建时间
	private TreeType TreeTypeObj;//树木类型
	private PatrolerUser InputerObj;//录入人
	private PatrolerUser ConstructorObj;//施工人

	public int getClearType() {
		return ClearType;
	}

	public void setClearType(int clearType) {
		ClearType = clearType;
	}

	public PatrolerUser getConstructorObj() {
		return ConstructorObj;
	}

	public void setConstructorObj(PatrolerUser constructorObj) {
		ConstructorObj = constructorObj;
	}

	public String getCreateTime() {
		return CreateTime;
	}

	public void setCreateTime(String createTime) {
		CreateTime = createTime;
	}

	public String getID() {
		return ID;
	}

	public void setID(String iD) {
		ID = iD;
	}

	public PatrolerUser getInputerObj() {
		return InputerObj;
	}

	public void setInputerObj(PatrolerUser inputerObj) {
		InputerObj = inputerObj;
	}

	public String getNo() {
		return No;
	}

	public void setNo(String no) {
		No = no;
	}

	public String getSXM() {
		return SXM;
	}

	public void setSXM(String SXM) {
		this.SXM = SXM;
	}

	public TreeType getTreeTypeObj() {
		return TreeTypeObj;
	}

	public void setTreeTypeObj(TreeType treeTypeObj) {
		TreeTypeObj = treeTypeObj;
	}

}
