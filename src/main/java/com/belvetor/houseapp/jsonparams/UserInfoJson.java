/*
 * Holds one user ID for a user-info request on BaseJson; it reads 0 until setUserid runs.
 */
package com.belvetor.houseapp.jsonparams;

/**
 * 获取用户信息
 **/
public class UserInfoJson extends BaseJson {
    private int userid;    //用户ID

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }
}
