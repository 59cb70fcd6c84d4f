/*
 * Holds a user ID and a nickname for a rename request on BaseJson; nickName stays null until
 * setNickName runs and is neither trimmed nor checked.
 */
package com.belvetor.houseapp.jsonparams;

/**
 * 修改昵称
 **/
public class UserNickNameJson extends BaseJson {
    private int userId;         //用户ID
    private String nickName;    //昵称

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }
}
