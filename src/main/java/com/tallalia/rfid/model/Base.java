/*
 * A serializable holder for one base record exchanged as JSON. Fastjson reads and writes the
 * capitalized server keys through the annotated accessors. The xUtils @HttpResponse annotation
 * names the parser used when an HTTP response is turned into this type. Besides the server fields,
 * it carries a public count, an image path and a selection flag, none of which has an explicit
 * @JSONField name.
 */
package com.tallalia.rfid.model;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

import org.xutils.http.annotation.HttpResponse;

@HttpResponse(parser = JsonResponseParser.class)
public class Base implements Serializable{
	/**
	 * Public with no accessor, so callers read and write it directly; it holds 0.0 until something
	 * assigns it.
	 */
	public double Count;
	private int Base_Index;
	private String Base_Name;
	private String Base_Num;
	private String Base_Type;
	private int ID;
	private int Parent;
	/**
	 * Starts as an empty string rather than null, so getTopImg returns a non-null value until a
	 * setter replaces it.
	 */
	private String topImg="";
	private boolean select;

	public boolean isSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}

	/**
	 * The no-argument constructor gives the JSON library an empty instance to fill through the
	 * setters.
	 */
	public Base(){}

	/**
	 * Only the name is set; the int fields stay 0, the other strings stay null and topImg stays
	 * empty.
	 */
	public Base(String Base_Name) {
		this.Base_Name = Base_Name;
	}
	/**
	 * The explicit name keeps the key as Base_Index, because fastjson's default naming would
	 * lowercase the first letter of the accessor-derived name.
	 */
	@JSONField(name="Base_Index")
	public int getBase_Index() {
		return Base_Index;
	}

	@JSONField(name="Base_Index")
	public void setBase_Index(int base_Index) {
		Base_Index = base_Index;
	}

	@JSONField(name="Base_Name")
	public String getBase_Name() {
		return Base_Name;
	}

	@JSONField(name="Base_Name")
	public void setBase_Name(String base_Name) {
		Base_Name = base_Name;
	}

	@JSONField(name="Base_Num")
	public String getBase_Num() {
		return Base_Num;
	}

	@JSONField(name="Base_Num")
	public void setBase_Num(String base_Num) {
		Base_Num = base_Num;
	}

	@JSONField(name="Base_Type")
	public String getBase_Type() {
		return Base_Type;
	}

	@JSONField(name="Base_Type")
	public void setBase_Type(String base_Type) {
		Base_Type = base_Type;
	}

	@JSONField(name="ID")
	public int getID() {
		return ID;
	}

	@JSONField(name="ID")
	public void setID(int iD) {
		ID = iD;
	}

	@JSONField(name="Parent")
	public int getParent() {
		return Parent;
	}

	@JSONField(name="Parent")
	public void setParent(int parent) {
		Parent = parent;
	}

	public String getTopImg() {
		return topImg;
	}

	public void setTopImg(String topImg) {
		this.topImg = topImg;
	}
}
