/*
 * Gathers what a detail view of one listed home needs in a single mutable bean: the home's own
 * figures, the user's nickname, mobile and EmName, agent name and id, a nested SecBuildDetailData
 * for its building, and lists of HouseBean and MarksData entries. Every accessor is a plain get or
 * set on one field, with no validation or defaults, so Strings and lists are null, ints 0 and
 * floats 0.0 until filled. Nested objects and lists are held by reference, so changes made through
 * a returned object show up in this bean.
 */
package com.belvetor.houseapp.bean;

import java.util.ArrayList;
import java.util.List;

public class SecHousingDetailData {

	private int SecHousing_Id;
	private int SecHousing_User_Id;
	private String SecHousing_User_NickName;
	private String SecHousing_User_Mobile;
	private String SecHousing_User_EmName;
	private String SecBuildDetail_Name;
	private String SecHousing_Agent_Name;
	private int SecHousing_Agent_Id;
	/**
	 * Unlike SecHouingData, whose flag starts as "N", this flag has no initializer and reads null
	 * until set, so code comparing it must not assume a default.
	 */
	private String SecHousing_IsExclusive;
	private int SecHousing_OriginType;
	/**
	 * Declared as the concrete ArrayList, so the setter accepts no other List type at compile
	 * time; callers holding another List must copy it into an ArrayList first.
	 */
	private ArrayList<String> listScanImage;
	/**
	 * Same float storage as in SecHouingData: about seven significant digits, so 1234567.89 reads
	 * back as 1234567.875.
	 */
	private float SecHousing_SpecificArea;
	private float SecHousing_TotalPrice;
	private String SecHousing_Describe;
	/**
	 * SecHouingData keeps SecHousing_FangxingId where this class keeps SecHousing_Fangxing; the
	 * names differ, so copying between the two beans must pair them by hand.
	 */
	private String SecHousing_Fangxing;
	private int SecHousing_FlushCount;
	/**
	 * The accessors keep the field's lower-case first letter, giving getbCollect and setbCollect
	 * rather than getBCollect, so anything that looks the value up by accessor name must use that
	 * exact spelling.
	 */
	private String bCollect;
	/**
	 * The nested building detail is stored by reference and is null until set, so reading its
	 * fields needs a null check first.
	 */
	private SecBuildDetailData buildDetail;
	private String SecHousing_Decorate;
	private String SecHousing_FloorsTypes;
	private String SecHousing_Toward;
	private String SecHousing_HousingTypes;
	/**
	 * Both lists are returned as the stored reference, not copies, and are null until set, so an
	 * unset list differs from an empty one only by being null.
	 */
	private List<HouseBean> listSec;
	private List<MarksData> listMarks;
	private String IsLook_Allowed;
	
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
	public String getSecHousing_User_NickName() {
		return SecHousing_User_NickName;
	}
	public void setSecHousing_User_NickName(String secHousing_User_NickName) {
		SecHousing_User_NickName = secHousing_User_NickName;
	}
	public String getSecHousing_User_Mobile() {
		return SecHousing_User_Mobile;
	}
	public void setSecHousing_User_Mobile(String secHousing_User_Mobile) {
		SecHousing_User_Mobile = secHousing_User_Mobile;
	}
	public String getSecHousing_User_EmName() {
		return SecHousing_User_EmName;
	}
	public void setSecHousing_User_EmName(String secHousing_User_EmName) {
		SecHousing_User_EmName = secHousing_User_EmName;
	}
	public String getSecBuildDetail_Name() {
		return SecBuildDetail_Name;
	}
	public void setSecBuildDetail_Name(String secBuildDetail_Name) {
		SecBuildDetail_Name = secBuildDetail_Name;
	}
	public int getSecHousing_Agent_Id() {
		return SecHousing_Agent_Id;
	}
	public void setSecHousing_Agent_Id(int secHousing_Agent_Id) {
		SecHousing_Agent_Id = secHousing_Agent_Id;
	}
	public ArrayList<String> getListScanImage() {
		return listScanImage;
	}
	public void setListScanImage(ArrayList<String> listScanImage) {
		this.listScanImage = listScanImage;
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
	public String getSecHousing_Describe() {
		return SecHousing_Describe;
	}
	public void setSecHousing_Describe(String secHousing_Describe) {
		SecHousing_Describe = secHousing_Describe;
	}
	public String getSecHousing_Fangxing() {
		return SecHousing_Fangxing;
	}
	public void setSecHousing_Fangxing(String secHousing_Fangxing) {
		SecHousing_Fangxing = secHousing_Fangxing;
	}
	public int getSecHousing_FlushCount() {
		return SecHousing_FlushCount;
	}
	public void setSecHousing_FlushCount(int secHousing_FlushCount) {
		SecHousing_FlushCount = secHousing_FlushCount;
	}
	public String getbCollect() {
		return bCollect;
	}
	public void setbCollect(String bCollect) {
		this.bCollect = bCollect;
	}
	public SecBuildDetailData getBuildDetail() {
		return buildDetail;
	}
	public void setBuildDetail(SecBuildDetailData buildDetail) {
		this.buildDetail = buildDetail;
	}
	public String getSecHousing_Decorate() {
		return SecHousing_Decorate;
	}
	public void setSecHousing_Decorate(String secHousing_Decorate) {
		SecHousing_Decorate = secHousing_Decorate;
	}
	public String getSecHousing_FloorsTypes() {
		return SecHousing_FloorsTypes;
	}
	public void setSecHousing_FloorsTypes(String secHousing_FloorsTypes) {
		SecHousing_FloorsTypes = secHousing_FloorsTypes;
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
	public List<HouseBean> getListSec() {
		return listSec;
	}
	public void setListSec(List<HouseBean> listSec) {
		this.listSec = listSec;
	}
	public List<MarksData> getListMarks() {
		return listMarks;
	}
	public void setListMarks(List<MarksData> listMarks) {
		this.listMarks = listMarks;
	}
	public String getSecHousing_Agent_Name() {
		return SecHousing_Agent_Name;
	}
	public void setSecHousing_Agent_Name(String secHousing_Agent_Name) {
		SecHousing_Agent_Name = secHousing_Agent_Name;
	}
	public String getSecHousing_IsExclusive() {
		return SecHousing_IsExclusive;
	}
	public void setSecHousing_IsExclusive(String secHousing_IsExclusive) {
		SecHousing_IsExclusive = secHousing_IsExclusive;
	}
	public int getSecHousing_OriginType() {
		return SecHousing_OriginType;
	}
	public void setSecHousing_OriginType(int secHousing_OriginType) {
		SecHousing_OriginType = secHousing_OriginType;
	}
	public String getIsLook_Allowed() {
		return IsLook_Allowed;
	}
	public void setIsLook_Allowed(String isLook_Allowed) {
		IsLook_Allowed = isLook_Allowed;
	}

}
