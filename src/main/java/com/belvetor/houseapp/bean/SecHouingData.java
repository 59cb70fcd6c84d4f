/*
 * Holds the editable fields of one listed home as a mutable bean: ints for identifiers and the
 * origin type, floats for area and total price, Strings for names, phone and descriptive choices,
 * and a List of image strings. Each getter returns its field as stored and each setter overwrites
 * it without validation. Only the exclusivity flag starts with a value, "N"; the other object
 * fields start null and the numbers at 0 until set.
 */
package com.belvetor.houseapp.bean;

import java.util.List;

public class SecHouingData {

	private int SecHousing_Id;
	private int SecHousing_User_Id;
	private int SecHousing_OriginType;
	private int SecHousing_Area_Id;
	private String SecHousing_Area_Name;
	private int SecHousing_Agent_Id;
	private String SecHousing_OwnerName;
	private String SecHousing_OwnerTel;
	/**
	 * The list is stored and returned as the same reference with no copy, so adding to the list
	 * the getter returns changes this bean's content; it is null until set.
	 */
	private List<String> listSecHousing_ScanImage;
	private String SecHousing_FangxingId;
	/**
	 * Area and price are single-precision floats holding about seven significant digits, so a
	 * price of 1234567.89 is stored as 1234567.875 and large values lose their last decimals.
	 */
	private float SecHousing_SpecificArea;
	private float SecHousing_TotalPrice;
	private String SecHousing_Marks;
	private String SecHousing_Describe;
	private String SecHousing_FloorsTypes;
	private String SecHousing_Decorate;
	private String SecHousing_Toward;
	private String SecHousing_HousingTypes;
	/**
	 * This is the only field with an initializer, so a new instance reports "N" until the setter
	 * runs; the setter accepts any String, including null, which replaces the default.
	 */
	private String secHousing_IsExclusive = "N";//是否独家委托，默认N
	
	public int getSecHousing_Id() {
		return SecHousing_Id;
	}
	public void setSecHousing_Id(int secHousing_Id) {
		SecHousing_Id = secHousing_Id;
	}
	public int getSecHousing_User_Id() {
		return SecHousing_User_Id;
	}
	public void setSecHousing_User_Id(int secHousing_User_Id) {
		SecHousing_User_Id = secHousing_User_Id;
	}
	public int getSecHousing_OriginType() {
		return SecHousing_OriginType;
	}
	public void setSecHousing_OriginType(int secHousing_OriginType) {
		SecHousing_OriginType = secHousing_OriginType;
	}
	public int getSecHousing_Area_Id() {
		return SecHousing_Area_Id;
	}
	public void setSecHousing_Area_Id(int secHousing_Area_Id) {
		SecHousing_Area_Id = secHousing_Area_Id;
	}
	public String getSecHousing_Area_Name() {
		return SecHousing_Area_Name;
	}
	public void setSecHousing_Area_Name(String secHousing_Area_Name) {
		SecHousing_Area_Name = secHousing_Area_Name;
	}
	public int getSecHousing_Agent_Id() {
		return SecHousing_Agent_Id;
	}
	public void setSecHousing_Agent_Id(int secHousing_Agent_Id) {
		SecHousing_Agent_Id = secHousing_Agent_Id;
	}
	public String getSecHousing_OwnerName() {
		return SecHousing_OwnerName;
	}
	public void setSecHousing_OwnerName(String secHousing_OwnerName) {
		SecHousing_OwnerName = secHousing_OwnerName;
	}
	public String getSecHousing_OwnerTel() {
		return SecHousing_OwnerTel;
	}
	public void setSecHousing_OwnerTel(String secHousing_OwnerTel) {
		SecHousing_OwnerTel = secHousing_OwnerTel;
	}
	
	/**
	 * The detail bean declares its image list as an ArrayList while this one is a List, so moving
	 * images from here to there needs an ArrayList instance.
	 */
	public List<String> getListSecHousing_ScanImage() {
		return listSecHousing_ScanImage;
	}
	public void setListSecHousing_ScanImage(List<String> listSecHousing_ScanImage) {
		this.listSecHousing_ScanImage = listSecHousing_ScanImage;
	}
	public String getSecHousing_FangxingId() {
		return SecHousing_FangxingId;
	}
	public void setSecHousing_FangxingId(String secHousing_FangxingId) {
		SecHousing_FangxingId = secHousing_FangxingId;
	}
	public float getSecHousing_SpecificArea() {
		return SecHousing_SpecificArea;
	}
	public void setSecHousing_SpecificArea(float secHousing_SpecificArea) {
		SecHousing_SpecificArea = secHousing_SpecificArea;
	}
	public float getSecHousing_TotalPrice() {
		return SecHousing_TotalPrice;
	}
	public void setSecHousing_TotalPrice(float secHousing_TotalPrice) {
		SecHousing_TotalPrice = secHousing_TotalPrice;
	}
	public String getSecHousing_Marks() {
		return SecHousing_Marks;
	}
	public void setSecHousing_Marks(String secHousing_Marks) {
		SecHousing_Marks = secHousing_Marks;
	}
	public String getSecHousing_Describe() {
		return SecHousing_Describe;
	}
	public void setSecHousing_Describe(String secHousing_Describe) {
		SecHousing_Describe = secHousing_Describe;
	}
	public String getSecHousing_FloorsTypes() {
		return SecHousing_FloorsTypes;
	}
	public void setSecHousing_FloorsTypes(String secHousing_FloorsTypes) {
		SecHousing_FloorsTypes = secHousing_FloorsTypes;
	}
	public String getSecHousing_Decorate() {
		return SecHousing_Decorate;
	}
	public void setSecHousing_Decorate(String secHousing_Decorate) {
		SecHousing_Decorate = secHousing_Decorate;
	}
	public String getSecHousing_Toward() {
		return SecHousing_Toward;
	}
	public void setSecHousing_Toward(String secHousing_Toward) {
		SecHousing_Toward = secHousing_Toward;
	}
	public String getSecHousing_HousingTypes() {
		return SecHousing_HousingTypes;
	}
	public void setSecHousing_HousingTypes(String secHousing_HousingTypes) {
		SecHousing_HousingTypes = secHousing_HousingTypes;
	}
	public String getSecHousing_IsExclusive() {
		return secHousing_IsExclusive;
	}
	/**
	 * The field here starts with a lower-case letter and matches the parameter name, so the
	 * assignment must go through this; the capitalised fields elsewhere do not clash with their
	 * parameters.
	 */
	public void setSecHousing_IsExclusive(String secHousing_IsExclusive) {
		this.secHousing_IsExclusive = secHousing_IsExclusive;
	}

}
