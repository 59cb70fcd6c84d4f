/*
 * Holds the descriptive record of one building complex as plain mutable fields, read and written
 * only through matching get and set pairs with no checks, parsing or defaults. Two fields are
 * ints, the identifier and the area identifier, and they read 0 until set. Every other value,
 * including the fee, household count, ratios, times and coordinates, is kept as a String that
 * reads null until set, so any arithmetic, date or map use must parse it first.
 * SecHousingDetailData carries one instance of this class as its embedded building detail.
 */
package com.belvetor.houseapp.bean;

/**
 * Each accessor name is get or set followed by the exact field name, so the exposed property names
 * keep the underscores and capitals, for example getSecBuildDetail_Area_Id for
 * SecBuildDetail_Area_Id.
 */
public class SecBuildDetailData {

	private int SecBuildDetail_Id;//楼盘id
	private String SecBuildDetail_ManagerFee;//物业费
	private int SecBuildDetail_Area_Id;//区域id
	private String SecBuildDetail_Name;//楼盘名称
	private String SecBuildDetail_PropertyType;//物业类型
	/**
	 * SecBuildDetail_Property has no note and sits beside PropertyType, but it is a separate value
	 * with its own accessor pair, so setting one never changes the other.
	 */
	private String SecBuildDetail_Property;
	private String SecBuildDetail_Decorate;//装修标准
	private String SecBuildDetail_Households;//总户数
	private String SecBuildDetail_RightsYear;//产权年限
	private String SecBuildDetail_PlotRatio;//容积率
	private String SecBuildDetail_AffRatio;//绿化率
	/**
	 * Nothing in this class fills the add time, so it reads null until its setter or some other
	 * code assigns it.
	 */
	private String SecBuildDetail_AddTime;
	private String SecBuildDetail_CompletTime;//交楼时间
	private String SecBuildDetail_Address;//楼盘地址
	private String SecBuildDetail_ParkingSpace;//停车位
	/**
	 * Longitude and latitude are Strings, so a value such as "113.26" must be parsed to a double
	 * before use; an empty or non-numeric string is accepted here unchanged and only fails where
	 * it is parsed.
	 */
	private String SecBuildDetail_Longitude;//经度
	private String SecBuildDetail_Latitude;//纬度
	
	public int getSecBuildDetail_Id() {
		return SecBuildDetail_Id;
	}
	/**
	 * The id is stored as given; zero and negative values are not rejected, so a reading of 0
	 * cannot tell an unset id from an explicit 0.
	 */
	public void setSecBuildDetail_Id(int secBuildDetail_Id) {
		SecBuildDetail_Id = secBuildDetail_Id;
	}
	public String getSecBuildDetail_ManagerFee() {
		return SecBuildDetail_ManagerFee;
	}
	public void setSecBuildDetail_ManagerFee(String secBuildDetail_ManagerFee) {
		SecBuildDetail_ManagerFee = secBuildDetail_ManagerFee;
	}
	public int getSecBuildDetail_Area_Id() {
		return SecBuildDetail_Area_Id;
	}
	public void setSecBuildDetail_Area_Id(int secBuildDetail_Area_Id) {
		SecBuildDetail_Area_Id = secBuildDetail_Area_Id;
	}
	public String getSecBuildDetail_Name() {
		return SecBuildDetail_Name;
	}
	public void setSecBuildDetail_Name(String secBuildDetail_Name) {
		SecBuildDetail_Name = secBuildDetail_Name;
	}
	public String getSecBuildDetail_PropertyType() {
		return SecBuildDetail_PropertyType;
	}
	public void setSecBuildDetail_PropertyType(String secBuildDetail_PropertyType) {
		SecBuildDetail_PropertyType = secBuildDetail_PropertyType;
	}
	public String getSecBuildDetail_Property() {
		return SecBuildDetail_Property;
	}
	public void setSecBuildDetail_Property(String secBuildDetail_Property) {
		SecBuildDetail_Property = secBuildDetail_Property;
	}
	public String getSecBuildDetail_Decorate() {
		return SecBuildDetail_Decorate;
	}
	public void setSecBuildDetail_Decorate(String secBuildDetail_Decorate) {
		SecBuildDetail_Decorate = secBuildDetail_Decorate;
	}
	public String getSecBuildDetail_Households() {
		return SecBuildDetail_Households;
	}
	public void setSecBuildDetail_Households(String secBuildDetail_Households) {
		SecBuildDetail_Households = secBuildDetail_Households;
	}
	public String getSecBuildDetail_RightsYear() {
		return SecBuildDetail_RightsYear;
	}
	public void setSecBuildDetail_RightsYear(String secBuildDetail_RightsYear) {
		SecBuildDetail_RightsYear = secBuildDetail_RightsYear;
	}
	public String getSecBuildDetail_PlotRatio() {
		return SecBuildDetail_PlotRatio;
	}
	public void setSecBuildDetail_PlotRatio(String secBuildDetail_PlotRatio) {
		SecBuildDetail_PlotRatio = secBuildDetail_PlotRatio;
	}
	public String getSecBuildDetail_AffRatio() {
		return SecBuildDetail_AffRatio;
	}
	public void setSecBuildDetail_AffRatio(String secBuildDetail_AffRatio) {
		SecBuildDetail_AffRatio = secBuildDetail_AffRatio;
	}
	public String getSecBuildDetail_AddTime() {
		return SecBuildDetail_AddTime;
	}
	public void setSecBuildDetail_AddTime(String secBuildDetail_AddTime) {
		SecBuildDetail_AddTime = secBuildDetail_AddTime;
	}
	public String getSecBuildDetail_CompletTime() {
		return SecBuildDetail_CompletTime;
	}
	public void setSecBuildDetail_CompletTime(String secBuildDetail_CompletTime) {
		SecBuildDetail_CompletTime = secBuildDetail_CompletTime;
	}
	public String getSecBuildDetail_Address() {
		return SecBuildDetail_Address;
	}
	public void setSecBuildDetail_Address(String secBuildDetail_Address) {
		SecBuildDetail_Address = secBuildDetail_Address;
	}
	public String getSecBuildDetail_ParkingSpace() {
		return SecBuildDetail_ParkingSpace;
	}
	public void setSecBuildDetail_ParkingSpace(String secBuildDetail_ParkingSpace) {
		SecBuildDetail_ParkingSpace = secBuildDetail_ParkingSpace;
	}
	public String getSecBuildDetail_Longitude() {
		return SecBuildDetail_Longitude;
	}
	public void setSecBuildDetail_Longitude(String secBuildDetail_Longitude) {
		SecBuildDetail_Longitude = secBuildDetail_Longitude;
	}
	public String getSecBuildDetail_Latitude() {
		return SecBuildDetail_Latitude;
	}
	public void setSecBuildDetail_Latitude(String secBuildDetail_Latitude) {
		SecBuildDetail_Latitude = secBuildDetail_Latitude;
	}
	
}
