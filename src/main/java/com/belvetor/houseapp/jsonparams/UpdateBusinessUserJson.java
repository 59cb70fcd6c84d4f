/*
 * Request parameters holding a mobile number and a nickname on top of BaseJson; the accessors only
 * store and return each string.
 */
package com.belvetor.houseapp.jsonparams;

/**
 * Functions: 修改用户信息
 */
public class UpdateBusinessUserJson extends BaseJson{
	private String user_Mobile;
	private String nickName;
	public String getUser_Mobile() {
		return user_Mobile;
	}
	public void setUser_Mobile(String user_Mobile) {
		this.user_Mobile = user_Mobile;
	}
	public String getNickName() {
		return nickName;
	}
	public void setNickName(String nickName) {
		this.nickName = nickName;
	}
}
