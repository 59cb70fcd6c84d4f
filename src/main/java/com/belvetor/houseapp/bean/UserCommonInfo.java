/*
 * Holds one user's profile together with the fields of that user's agent as a flat mutable bean;
 * ints read 0 and Strings null until set, and every accessor reads or overwrites one field without
 * checks.
 */
package com.belvetor.houseapp.bean;

public class UserCommonInfo {

	private int User_Id;
	/**
	 * Gender and class are plain ints with no allowed set defined here, so any int is stored, and
	 * 0 is also what an instance reports before the setter runs.
	 */
	private int User_Gender;
	private String User_Avatar;
	private String User_Name;
	private String User_Phone;
	/**
	 * The stored string is returned as is by its getter, with no encoding or clearing applied by
	 * this class.
	 */
	private String User_EmPassword;
	private String User_EmName;
	private String Agent_Icon;
	private int User_Class;
	private int User_Agent_Id;
	private String Agent_Phone;
	private String Agent_NickName;
	private String Agent_Name;
	/**
	 * Kept as a String rather than a boolean, so the value's text decides the meaning and null
	 * shows it was never set.
	 */
	private String IsIntentionUser;//是否是意向客
	
	public int getUser_Id() {
		return User_Id;
	}
	public void setUser_Id(int user_Id) {
		User_Id = user_Id;
	}
	public int getUser_Gender() {
		return User_Gender;
	}
	public void setUser_Gender(int user_Gender) {
		User_Gender = user_Gender;
	}
	public String getUser_Avatar() {
		return User_Avatar;
	}
	public void setUser_Avatar(String user_Avatar) {
		User_Avatar = user_Avatar;
	}
	public String getUser_Name() {
		return User_Name;
	}
	public void setUser_Name(String user_Name) {
		User_Name = user_Name;
	}
	public String getUser_Phone() {
		return User_Phone;
	}
	public void setUser_Phone(String user_Phone) {
		User_Phone = user_Phone;
	}
	public String getUser_EmPassword() {
		return User_EmPassword;
	}
	public void setUser_EmPassword(String user_EmPassword) {
		User_EmPassword = user_EmPassword;
	}
	public String getUser_EmName() {
		return User_EmName;
	}
	public void setUser_EmName(String user_EmName) {
		User_EmName = user_EmName;
	}
	public String getAgent_Icon() {
		return Agent_Icon;
	}
	public void setAgent_Icon(String agent_Icon) {
		Agent_Icon = agent_Icon;
	}
	public int getUser_Class() {
		return User_Class;
	}
	public void setUser_Class(int user_Class) {
		User_Class = user_Class;
	}
	public int getUser_Agent_Id() {
		return User_Agent_Id;
	}
	public void setUser_Agent_Id(int user_Agent_Id) {
		User_Agent_Id = user_Agent_Id;
	}
	public String getAgent_Phone() {
		return Agent_Phone;
	}
	public void setAgent_Phone(String agent_Phone) {
		Agent_Phone = agent_Phone;
	}
	public String getAgent_NickName() {
		return Agent_NickName;
	}
	public void setAgent_NickName(String agent_NickName) {
		Agent_NickName = agent_NickName;
	}
	public String getAgent_Name() {
		return Agent_Name;
	}
	public void setAgent_Name(String agent_Name) {
		Agent_Name = agent_Name;
	}
	public String getIsIntentionUser() {
		return IsIntentionUser;
	}
	public void setIsIntentionUser(String isIntentionUser) {
		IsIntentionUser = isIntentionUser;
	}

}
