/*
 * Holds a mobile number, an SMS check code and a user type for a quick-login request on BaseJson;
 * the two strings stay null and userType 0 until set, and nothing here checks their format.
 */
package com.belvetor.houseapp.jsonparams;

/**
 * 快捷登录(手机号+短信验证码)
 **/
public class QuickLogonJson extends BaseJson {
    private String mobile;       //手机号码
    private String checkCode;    //短信验证码
    private int userType;        //用户类型

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getCheckCode() {
        return checkCode;
    }

    public void setCheckCode(String checkCode) {
        this.checkCode = checkCode;
    }

    public int getUserType() {
        return userType;
    }

    public void setUserType(int userType) {
        this.userType = userType;
    }
}
