/*
 * Holds the summary of one new housing project for a list, a subset of the fields
 * NewHousesDetailData carries, with plain getters and setters and no logic.
 */
package com.belvetor.houseapp.bean;

/**
 * @描述 新房列表
 * 
 */
public class NewHouseBean {
	private int NewHouses_Id;						// 编号
	private String NewHouses_Title;		// 标题
	private String NewHouses_Icon;		// 缩略图
	/**
	 * Both times are Strings stored as given, with no parsing and no check that completion comes
	 * after opening.
	 */
	private String NewHouses_OpenSellTime;		// 开售时间
	private String NewHouses_CompleteTime;		// 交楼时间
	/**
	 * Area and unit price are floats that default to 0 until set, while the minimum total price is
	 * a String, so the price fields cannot be compared without the caller converting them.
	 */
	private float NewHouses_SpecificArea;		// 最小户型面积
	private String NewHouses_MinPrice;			// 最小户型总价
	private float NewHouses_UnitPrice;			//均价
	public int getNewHouses_Id() {
		return NewHouses_Id;
	}
	public void setNewHouses_Id(int newHouses_Id) {
		NewHouses_Id = newHouses_Id;
	}
	public String getNewHouses_Title() {
		return NewHouses_Title;
	}
	public void setNewHouses_Title(String newHouses_Title) {
		NewHouses_Title = newHouses_Title;
	}
	public String getNewHouses_Icon() {
		return NewHouses_Icon;
	}
	public void setNewHouses_Icon(String newHouses_Icon) {
		NewHouses_Icon = newHouses_Icon;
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
	
	
}
