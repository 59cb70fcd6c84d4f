/*
 * Holds one rental listing for the general rental list, as plain fields with getters and setters
 * and no logic. It shares most fields with HouseRentManageBean but adds an origin type and a last
 * flush time and lacks the edit flag, review status and agent name, so moving data between the two
 * means copying the shared fields one by one.
 */
package com.belvetor.houseapp.bean;

import java.util.List;

/**
 * @描述 出租房列表
 * 
 */
public class RentHouseBean {
	
	private int RentHouse_Id;					// ID
	private int RentHouse_User_Id;				// 用户ID
	private String RentHouse_User_NickName;		//出租人姓名
	private String RentHouse_Describe;			//出租房描述
	private String SecBuildDetail_Name;			// 小区名称
	private int RentHouse_Agent_Id;				// 经纪人ID
	/**
	 * Raw int with no range check; the class gives no meaning to its values and it defaults to 0.
	 */
	private int RentHouse_OriginType;			// 更新来源标志
	private String RentHouse_Icon;				// 图标
	private float RentHouse_SpecificArea;		// 面积
	/**
	 * Count and time are independent fields; setting one never updates the other, and the time is
	 * a String stored as given.
	 */
	private int RentHouse_FlushCount;			// 刷新次数
	private String RentHouse_FlushTime;			// 最后一次刷新时间戳
	private String RentHouse_RentType;			// 租赁类型
	private String RentHouse_Contract;			// 租约
	/**
	 * The setter keeps the caller's list object, so later changes to that list show through
	 * getListMarks; null until set.
	 */
	private List<MarksData> listMarks;			// 标签列表
	/**
	 * Float rent and area may not hold decimal values exactly; the class applies no rounding, unit
	 * or currency.
	 */
	private float RentHouse_RentPrice;			// 租金
	private String RentHouse_Fangxing;			// 房型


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
	public String getRentHouse_Icon() {
		return RentHouse_Icon;
	}
	public void setRentHouse_Icon(String rentHouse_Icon) {
		RentHouse_Icon = rentHouse_Icon;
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
	
	public int getRentHouse_FlushCount() {
		return RentHouse_FlushCount;
	}
	
	public void setRentHouse_FlushCount(int rentHouse_FlushCount) {
		RentHouse_FlushCount = rentHouse_FlushCount;
	}
	public String getRentHouse_FlushTime() {
		return RentHouse_FlushTime;
	}
	public void setRentHouse_FlushTime(String rentHouse_FlushTime) {
		RentHouse_FlushTime = rentHouse_FlushTime;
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
	public List<MarksData> getListMarks() {
		return listMarks;
	}
	public void setListMarks(List<MarksData> listMarks) {
		this.listMarks = listMarks;
	}


	
}
