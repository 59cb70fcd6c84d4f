/*
 * Holds a user ID, a new mobile number and an SMS check code for a change-number request on
 * BaseJson; both strings stay null until set, and nothing here checks their format.
 */
package com.belvetor.houseapp.jsonparams;

/**
 * 修改手机号码
 **/
public class UserMobileJson extends BaseJson {
    private int userId;            //用户ID
    private String user_Mobile;    //新手机号码
    private String checkCode;      //短信验证码

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUser_Mobile() {
        return user_Mobile;
    }

    public void setUser_Mobile(String user_Mobile) {
        this.user_Mobile = user_Mobile;
    }

    public String getCheckCode() {
        return checkCode;
    }

    public void setCheckCode(String checkCode) {
        this.checkCode = checkCode;
    }
}
