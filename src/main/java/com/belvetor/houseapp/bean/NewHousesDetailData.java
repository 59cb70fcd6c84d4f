/*
 * Holds the full detail of one new housing project: the summary fields also found in NewHouseBean
 * plus an area id, a sales phone, image data, a nested BuildingDetailData and a list of
 * HouseTypeBean floor plans. All members are plain getters and setters with no logic, so every
 * part, nested objects included, must be filled by the caller and stays null or 0 until then.
 */
package com.belvetor.houseapp.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * @描述 新房详情
 * 
 */
public class NewHousesDetailData {
	private int NewHouses_Id;				//新房ID
	private int NewHouses_Area_Id;			//城市区域ID 如 朝阳区
	private String NewHouses_Describe;		//标题描述
	private String NewHouses_Title;			//标题
	/**
	 * This joined image string and listScanImage are independent fields; setting one never fills
	 * or updates the other, so a caller that needs both must set both.
	 */
	private String NewHouses_ScanImage;		// 效果图（以”，“隔开）
	private String NewHouses_OpenSellTime;		//开盘时间
	private String NewHouses_CompleteTime;		//交楼时间
	private String NewHouses_ConsultTel;		//销售热线
	private float NewHouses_SpecificArea;		//最小户型面积
	private String NewHouses_MinPrice;			//最小户型总价
	private float NewHouses_UnitPrice;			//均价
	/**
	 * Declared as ArrayList rather than List, so the setter accepts only that class; it keeps the
	 * caller's list object itself.
	 */
	private ArrayList<String> listScanImage;			// 效果图
	/**
	 * Nested building data; null until set, so readers should check before use.
	 */
	private BuildingDetailData buildDetail;
	/**
	 * Each HouseTypeBean in this list has its own project id, which nothing here checks against
	 * NewHouses_Id.
	 */
	private List<HouseTypeBean> listDoorModel;
	public int getNewHouses_Id() {
		return NewHouses_Id;
	}
	public void setNewHouses_Id(int newHouses_Id) {
		NewHouses_Id = newHouses_Id;
	}
	public int getNewHouses_Area_Id() {
		return NewHouses_Area_Id;
	}
	public void setNewHouses_Area_Id(int newHouses_Area_Id) {
		NewHouses_Area_Id = newHouses_Area_Id;
	}
	public String getNewHouses_Describe() {
		return NewHouses_Describe;
	}
	public void setNewHouses_Describe(String newHouses_Describe) {
		NewHouses_Describe = newHouses_Describe;
	}
	public String getNewHouses_Title() {
		return NewHouses_Title;
	}
	public void setNewHouses_Title(String newHouses_Title) {
		NewHouses_Title = newHouses_Title;
	}
	public String getNewHouses_ScanImage() {
		return NewHouses_ScanImage;
	}
	public void setNewHouses_ScanImage(String newHouses_ScanImage) {
		NewHouses_ScanImage = newHouses_ScanImage;
	}
	public String getNewHouses_OpenSellTime() {
		return NewHouses_OpenSellTime;
	}
	public void setNewHouses_OpenSellTime(String newHouses_OpenSellTime) {
		NewHouses_OpenSellTime = newHouses_OpenSellTime;
	}
	public String getNewHouses_CompleteTime() {
		return NewHouses_CompleteTime;
	}
	public void setNewHouses_CompleteTime(String newHouses_CompleteTime) {
		NewHouses_CompleteTime = newHouses_CompleteTime;
	}
	public ArrayList<String> getListScanImage() {
		return listScanImage;
	}
	public void setListScanImage(ArrayList<String> listScanImage) {
		this.listScanImage = listScanImage;
	}
	public float getNewHouses_SpecificArea() {
		return NewHouses_SpecificArea;
	}
	public void setNewHouses_SpecificArea(float newHouses_SpecificArea) {
		NewHouses_SpecificArea = newHouses_SpecificArea;
	}
	public String getNewHouses_MinPrice() {
		return NewHouses_MinPrice;
	}
	public void setNewHouses_MinPrice(String newHouses_MinPrice) {
		NewHouses_MinPrice = newHouses_MinPrice;
	}
	public float getNewHouses_UnitPrice() {
		return NewHouses_UnitPrice;
	}
	public void setNewHouses_UnitPrice(float newHouses_UnitPrice) {
		NewHouses_UnitPrice = newHouses_UnitPrice;
	}
	public String getNewHouses_ConsultTel() {
		return NewHouses_ConsultTel;
	}
	public void setNewHouses_ConsultTel(String newHouses_ConsultTel) {
		NewHouses_ConsultTel = newHouses_ConsultTel;
	}
	public BuildingDetailData getBuildDetail() {
		return buildDetail;
	}
	public void setBuildDetail(BuildingDetailData buildDetail) {
		this.buildDetail = buildDetail;
	}
	public List<HouseTypeBean> getListDoorModel() {
		return listDoorModel;
	}
	public void setListDoorModel(List<HouseTypeBean> listDoorModel) {
		this.listDoorModel = listDoorModel;
	}
	
	
}
