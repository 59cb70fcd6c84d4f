/*
 * Holds the detail view of one rental listing. It keeps scalar listing fields with getters and
 * setters, plus nested objects for building detail and room facilities and lists of marks and of
 * other rentals. As in the other classes here, setters store their arguments as given and getters
 * return them, with no checks and no links between fields. The nested objects and all three lists
 * start as null, so readers must null-check buildDetail, facilitiesInfo, listMarks, listRent and
 * listScanImage before use. Unlike RentHouseData, the facilities are grouped in a
 * RoomFacilitiesData object and the image list is typed as ArrayList.
 */
package com.belvetor.houseapp.bean;

import java.util.ArrayList;
import java.util.List;

public class RentHouseDetailData {
	private int RentHouse_Id;
	/**
	 * 发布人id
	 */
	private int RentHouse_User_Id;
	/**
	 * 发布人
	 */
	private String RentHouse_User_NickName;
	/**
	 * 小区名称
	 */
	private String SecBuildDetail_Name;
	/**
	 * 英文名
	 */
	private String RentHouse_User_EmName;
	/**
	 * 手机
	 */
	private String RentHouse_User_Mobile;
	/**
	 * The agent id and the agent name below are set separately, and nothing here keeps them in
	 * step.
	 */
	private int RentHouse_Agent_Id;
	/**
	 * 经纪人
	 */
	private String RentHouse_Agent_Name;
	/**
	 * 来源类型
	 */
	private int RentHouse_OriginType;
	/**
	 * Declared as ArrayList rather than List, so the setter takes only ArrayList instances. A List
	 * from RentHouseData's getListRentHouse_ScanImage must be wrapped, for example with new
	 * ArrayList<>(list), before it can be passed here.
	 */
	private ArrayList<String> listScanImage;

	/**
	 * These flags are Strings, not booleans. Their meaning depends on the text stored, and they
	 * read as null when never set.
	 */
	private String RentHouse_IsExclusive;
	/**
	 * 是否允许看房
	 */
	private String IsLook_Allowed;
	/**
	 * 面积
	 */
	private float RentHouse_SpecificArea;
	/**
	 * 租金
	 */
	private float RentHouse_RentPrice;
	/**
	 * 描述
	 */
	private String RentHouse_Describe;
	/**
	 * 房型
	 */
	private String RentHouse_Fangxing;
	private String RentHouse_RentType;

	private String RentHouse_Contract;
	/**
	 * Also a String rather than a boolean, so a caller must compare its text, and null means it
	 * was never set.
	 */
	private String bCollect;

	/**
	 * This field is public, so code can read or replace it directly as well as through getListRent
	 * and setListRent. Both routes share the same reference.
	 */
	public List<RentHouseBean> listRent;
	private List<MarksData> listMarks;

	/**
	 * Both nested objects are kept by reference. Changes a caller makes to the object after
	 * setting it show through the getter.
	 */
	private SecBuildDetailData buildDetail;

	private RoomFacilitiesData facilitiesInfo;
	/**
	 * These four Strings match the last listing fields of RentHouseData. Copying between the two
	 * classes is done field by field.
	 */
	private String RentHouse_Decorate;
	private String RentHouse_FloorsTypes;
	private String RentHouse_Toward;
	private String RentHouse_HousingTypes;
	public int getRentHouse_Id() {
		return RentHouse_Id;
	}
	public void setRentHouse_Id(int rentHouse_Id) {
		RentHouse_Id = rentHouse_Id;
	}
	public int getRentHouse_User_Id() {
		return RentHouse_User_Id;
	}
	public void setRentHouse_User_Id(int rentHouse_User_Id) {
		RentHouse_User_Id = rentHouse_User_Id;
	}
	public String getRentHouse_User_NickName() {
		return RentHouse_User_NickName;
	}
	public void setRentHouse_User_NickName(String rentHouse_User_NickName) {
		RentHouse_User_NickName = rentHouse_User_NickName;
	}
	public String getSecBuildDetail_Name() {
		return SecBuildDetail_Name;
	}
	public void setSecBuildDetail_Name(String secBuildDetail_Name) {
		SecBuildDetail_Name = secBuildDetail_Name;
	}
	public String getRentHouse_User_EmName() {
		return RentHouse_User_EmName;
	}
	public void setRentHouse_User_EmName(String rentHouse_User_EmName) {
		RentHouse_User_EmName = rentHouse_User_EmName;
	}
	public String getRentHouse_User_Mobile() {
		return RentHouse_User_Mobile;
	}
	public void setRentHouse_User_Mobile(String rentHouse_User_Mobile) {
		RentHouse_User_Mobile = rentHouse_User_Mobile;
	}
	public int getRentHouse_Agent_Id() {
		return RentHouse_Agent_Id;
	}
	public void setRentHouse_Agent_Id(int rentHouse_Agent_Id) {
		RentHouse_Agent_Id = rentHouse_Agent_Id;
	}

	public int getRentHouse_OriginType() {
		return RentHouse_OriginType;
	}
	public void setRentHouse_OriginType(int rentHouse_OriginType) {
		RentHouse_OriginType = rentHouse_OriginType;
	}
	/**
	 * Returns the stored ArrayList itself, so adding to or removing from it changes what this
	 * object holds.
	 */
	public ArrayList<String> getListScanImage() {
		return listScanImage;
	}
	public void setListScanImage(ArrayList<String> listScanImage) {
		this.listScanImage = listScanImage;
	}
	public float getRentHouse_SpecificArea() {
		return RentHouse_SpecificArea;
	}
	public void setRentHouse_SpecificArea(float rentHouse_SpecificArea) {
		RentHouse_SpecificArea = rentHouse_SpecificArea;
	}
	public float getRentHouse_RentPrice() {
		return RentHouse_RentPrice;
	}
	public void setRentHouse_RentPrice(float rentHouse_RentPrice) {
		RentHouse_RentPrice = rentHouse_RentPrice;
	}
	public String getRentHouse_Describe() {
		return RentHouse_Describe;
	}
	public void setRentHouse_Describe(String rentHouse_Describe) {
		RentHouse_Describe = rentHouse_Describe;
	}
	public String getRentHouse_Fangxing() {
		return RentHouse_Fangxing;
	}
	public void setRentHouse_Fangxing(String rentHouse_Fangxing) {
		RentHouse_Fangxing = rentHouse_Fangxing;
	}
	public String getRentHouse_RentType() {
		return RentHouse_RentType;
	}
	public void setRentHouse_RentType(String rentHouse_RentType) {
		RentHouse_RentType = rentHouse_RentType;
	}
	public String getRentHouse_Contract() {
		return RentHouse_Contract;
	}
	public void setRentHouse_Contract(String rentHouse_Contract) {
		RentHouse_Contract = rentHouse_Contract;
	}
	/**
	 * Under java.beans naming this getter maps to a property called bCollect, because the letter
	 * after get is lower case.
	 */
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
	/**
	 * Returns null until setFacilitiesInfo runs, so reading a facility through this getter needs a
	 * null check first.
	 */
	public RoomFacilitiesData getFacilitiesInfo() {
		return facilitiesInfo;
	}
	public void setFacilitiesInfo(RoomFacilitiesData facilitiesInfo) {
		this.facilitiesInfo = facilitiesInfo;
	}
	public String getRentHouse_Decorate() {
		return RentHouse_Decorate;
	}
	public void setRentHouse_Decorate(String rentHouse_Decorate) {
		RentHouse_Decorate = rentHouse_Decorate;
	}
	public String getRentHouse_FloorsTypes() {
		return RentHouse_FloorsTypes;
	}
	public void setRentHouse_FloorsTypes(String rentHouse_FloorsTypes) {
		RentHouse_FloorsTypes = rentHouse_FloorsTypes;
	}
	public String getRentHouse_Toward() {
		return RentHouse_Toward;
	}
	public void setRentHouse_Toward(String rentHouse_Toward) {
		RentHouse_Toward = rentHouse_Toward;
	}
	public String getRentHouse_HousingTypes() {
		return RentHouse_HousingTypes;
	}
	public void setRentHouse_HousingTypes(String rentHouse_HousingTypes) {
		RentHouse_HousingTypes = rentHouse_HousingTypes;
	}
	/**
	 * Returns the caller's list as stored, and the list may be null or empty.
	 */
	public List<MarksData> getListMarks() {
		return listMarks;
	}
	public void setListMarks(List<MarksData> listMarks) {
		this.listMarks = listMarks;
	}
	/**
	 * Returns the same reference as the public listRent field, so a direct assignment to that
	 * field changes what this method returns.
	 */
	public List<RentHouseBean> getListRent() {
		return listRent;
	}
	public void setListRent(List<RentHouseBean> listRent) {
		this.listRent = listRent;
	}
	public String getRentHouse_Agent_Name() {
		return RentHouse_Agent_Name;
	}
	public void setRentHouse_Agent_Name(String rentHouse_Agent_Name) {
		RentHouse_Agent_Name = rentHouse_Agent_Name;
	}
	public String getRentHouse_IsExclusive() {
		return RentHouse_IsExclusive;
	}
	public void setRentHouse_IsExclusive(String rentHouse_IsExclusive) {
		RentHouse_IsExclusive = rentHouse_IsExclusive;
	}
	/**
	 * The field is a String, so the is in the name is only part of the name. Under java.beans
	 * naming the property reads isLook_Allowed.
	 */
	public String getIsLook_Allowed() {
		return IsLook_Allowed;
	}
	public void setIsLook_Allowed(String isLook_Allowed) {
		IsLook_Allowed = isLook_Allowed;
	}
}
