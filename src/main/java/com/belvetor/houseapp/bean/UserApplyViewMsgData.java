/*
 * Carries one request record as flat mutable fields: six int identifiers and codes that read 0
 * until set, and three Strings for the time, the looked flag and the area name that read null
 * until set. Each accessor pair reads or overwrites one field with no checks.
 */
package com.belvetor.houseapp.bean;

public class UserApplyViewMsgData {

	private int ApplyViewMsg_Id;
	private int ApplyViewMsg_Agent_UserId;
	private int ApplyViewMsg_Class;
	private int ApplyViewMsg_HouseId;
	private int ApplyViewMsg_User_Id;
	/**
	 * Status and class are bare ints with no range enforced here, so any int value, negative
	 * included, is stored and returned unchanged.
	 */
	private int ApplyViewMsg_Status;
	private String ApplyViewMsg_AddTime;
	/**
	 * The looked flag is a String, not a boolean, so callers compare its text; null means it was
	 * never set.
	 */
	private String ApplyViewMsg_IsLooked;
	private String ApplyViewMsg_Area_Name;
	
	public int getApplyViewMsg_Id() {
		return ApplyViewMsg_Id;
	}
	public void setApplyViewMsg_Id(int applyViewMsg_Id) {
		ApplyViewMsg_Id = applyViewMsg_Id;
	}
	public int getApplyViewMsg_Agent_UserId() {
		return ApplyViewMsg_Agent_UserId;
	}
	public void setApplyViewMsg_Agent_UserId(int applyViewMsg_Agent_UserId) {
		ApplyViewMsg_Agent_UserId = applyViewMsg_Agent_UserId;
	}
	public int getApplyViewMsg_Class() {
		return ApplyViewMsg_Class;
	}
	public void setApplyViewMsg_Class(int applyViewMsg_Class) {
		ApplyViewMsg_Class = applyViewMsg_Class;
	}
	public int getApplyViewMsg_HouseId() {
		return ApplyViewMsg_HouseId;
	}
	public void setApplyViewMsg_HouseId(int applyViewMsg_HouseId) {
		ApplyViewMsg_HouseId = applyViewMsg_HouseId;
	}
	public int getApplyViewMsg_User_Id() {
		return ApplyViewMsg_User_Id;
	}
	public void setApplyViewMsg_User_Id(int applyViewMsg_User_Id) {
		ApplyViewMsg_User_Id = applyViewMsg_User_Id;
	}
	public int getApplyViewMsg_Status() {
		return ApplyViewMsg_Status;
	}
	public void setApplyViewMsg_Status(int applyViewMsg_Status) {
		ApplyViewMsg_Status = applyViewMsg_Status;
	}
	public String getApplyViewMsg_AddTime() {
		return ApplyViewMsg_AddTime;
	}
	public void setApplyViewMsg_AddTime(String applyViewMsg_AddTime) {
		ApplyViewMsg_AddTime = applyViewMsg_AddTime;
	}
	public String getApplyViewMsg_IsLooked() {
		return ApplyViewMsg_IsLooked;
	}
	public void setApplyViewMsg_IsLooked(String applyViewMsg_IsLooked) {
		ApplyViewMsg_IsLooked = applyViewMsg_IsLooked;
	}
	public String getApplyViewMsg_Area_Name() {
		return ApplyViewMsg_Area_Name;
	}
	public void setApplyViewMsg_Area_Name(String applyViewMsg_Area_Name) {
		ApplyViewMsg_Area_Name = applyViewMsg_Area_Name;
	}

}
