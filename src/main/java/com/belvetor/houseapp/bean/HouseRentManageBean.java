/*
 * Holds one rental listing as shown in a user's own list of published rentals, as plain fields
 * read and written through paired getters and setters with no checks or derived values. It carries
 * most of the listing fields of RentHouseBean, plus an edit flag, a review status and an agent
 * name, but lacks the origin type and last flush time. Nothing here ties fields together, so
 * callers fill each one themselves.
 */
package com.belvetor.houseapp.bean;

import java.util.List;

/**
 * @描述 我的租房发布列表实体类
 * 
 */
public class HouseRentManageBean {
	/**
	 * Primitive id fields start at 0 until set; the class itself never assigns one.
	 */
	private int RentHouse_Id;			// ID
	private int RentHouse_User_Id;		// 用户ID
	private String RentHouse_User_NickName;	//用户名称
	private String					RentHouse_Describe;//描述
	private String SecBuildDetail_Name;	// 小区名称
	private int RentHouse_Agent_Id;		// 经纪人ID

	private String RentHouse_Icon;// 图标
	/**
	 * Area and rent are floats, so decimal values may not be held exactly; no unit or rounding is
	 * applied here.
	 */
	private float RentHouse_SpecificArea;// 面积
	private float RentHouse_RentPrice;// 租金
	private String RentHouse_Fangxing;// 房型
	private String RentHouse_Contract;// 租约
	private String RentHouse_RentType;// 租赁类型
	/**
	 * The setter keeps the caller's list object and the getter hands back that same object, so
	 * edits through either side show in the bean; it stays null until set.
	 */
	private List<MarksData> listMarks;
	private int RentHouse_FlushCount;// 刷新次数
	/**
	 * Starts false and changes only through setEdit; it is screen state rather than listing data
	 * and has no counterpart in RentHouseBean.
	 */
	private boolean	edit;			//是否进入编辑模式	
	/**
	 * Stored as a raw int with no range check; the class gives no meaning to particular values.
	 */
	private int RentHouse_Status;		// 审核状态
	private String RentHouse_Agent_Name;//经纪人名称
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
	public String getRentHouse_Contract() {
		return RentHouse_Contract;
	}
	public void setRentHouse_Contract(String rentHouse_Contract) {
		RentHouse_Contract = rentHouse_Contract;
	}
	public String getRentHouse_RentType() {
		return RentHouse_RentType;
	}
	public void setRentHouse_RentType(String rentHouse_RentType) {
		RentHouse_RentType = rentHouse_RentType;
	}
	public int getRentHouse_FlushCount() {
		return RentHouse_FlushCount;
	}
	public void setRentHouse_FlushCount(int rentHouse_FlushCount) {
		RentHouse_FlushCount = rentHouse_FlushCount;
	}
	public List<MarksData> getListMarks() {
		return listMarks;
	}
	public void setListMarks(List<MarksData> listMarks) {
		this.listMarks = listMarks;
	}
	public boolean isEdit() {
		return edit;
	}
	public void setEdit(boolean edit) {
		this.edit = edit;
	}
	public int getRentHouse_Status() {
		return RentHouse_Status;
	}
	public void setRentHouse_Status(int rentHouse_Status) {
		RentHouse_Status = rentHouse_Status;
	}
	public String getRentHouse_Agent_Name() {
		return RentHouse_Agent_Name;
	}
	
	public void setRentHouse_Agent_Name(String rentHouse_Agent_Name) {
		RentHouse_Agent_Name = rentHouse_Agent_Name;
	}
	
}
