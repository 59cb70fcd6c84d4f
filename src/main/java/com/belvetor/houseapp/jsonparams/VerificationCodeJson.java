/*
 * Verification-code request parameters holding a mobile number and two int codes; the codes start
 * at 2 rather than 0, so callers that never set them send 2.
 */
package com.belvetor.houseapp.jsonparams;

/**
 * Functions:验证码
 */
public class VerificationCodeJson extends BaseJson{
	private String mobile;
	private int user_class = 2;//1咱聊2经纪 3公司
	private int getType = 2;//登录code:1,注册code:2

	public String getMobile() {
		return mobile;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public int getGetType() {
		return getType;
	}

	public void setGetType(int getType) {
		this.getType = getType;
	}

	public int getUser_class() {
		return user_class;
	}

	public void setUser_class(int user_class) {
		this.user_class = user_class;
	}
}
