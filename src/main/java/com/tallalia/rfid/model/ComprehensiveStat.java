/*
 * Holds one row of combined statistics for a section and unit project. The row carries counts for
 * surveyed locations, intended nursery stock, several return stages, stock leaving the nursery and
 * trees. The fields are plain ints and Strings with no @JSONField names, so fastjson binds them
 * through its default accessor naming. Nothing here totals or checks the counts against each
 * other.
 */
package com.tallalia.rfid.model;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class ComprehensiveStat {
	
	private String Section ;//区段
	private String UnitProject ;//单位工程
	/**
	 * Each count is an int that stays 0 when the response omits it.
	 */
	private int LocationNum ;//勘测定位
	private int NurseryNum ;//拟用苗木
	private int NurseryBackNum ;
	private int OwnerBackNum ;
	private int SurpervisorBackNum ;
	private int OutNurseryNum ;
	private int TreeNum ;
	
	public int getLocationNum() {
		return LocationNum;
	}
	public void setLocationNum(int locationNum) {
		LocationNum = locationNum;
	}
	public int getNurseryBackNum() {
		return NurseryBackNum;
	}
	public void setNurseryBackNum(int nurseryBackNum) {
		NurseryBackNum = nurseryBackNum;
	}
	public int getNurseryNum() {
		return NurseryNum;
	}
	public void setNurseryNum(int nurseryNum) {
		NurseryNum = nurseryNum;
	}
	public int getOwnerBackNum() {
		return OwnerBackNum;
	}
	public void setOwnerBackNum(int ownerBackNum) {
		OwnerBackNum = ownerBackNum;
	}
	public String getSection() {
		return Section;
	}
	public void setSection(String section) {
		Section = section;
	}
	public String getUnitProject() {
		return UnitProject;
	}
	public void setUnitProject(String unitProject) {
		UnitProject = unitProject;
	}
	/**
	 * The accessor names follow the field's spelling; renaming either side changes the key
	 * fastjson derives.
	 */
	public int getSurpervisorBackNum() {
		return SurpervisorBackNum;
	}
	public void setSurpervisorBackNum(int surpervisorBackNum) {
		SurpervisorBackNum = surpervisorBackNum;
	}
	public int getOutNurseryNum() {
		return OutNurseryNum;
	}
	public void setOutNurseryNum(int outNurseryNum) {
		OutNurseryNum = outNurseryNum;
	}
	public int getTreeNum() {
		return TreeNum;
	}
	public void setTreeNum(int treeNum) {
		TreeNum = treeNum;
	}
	
	
	
}
