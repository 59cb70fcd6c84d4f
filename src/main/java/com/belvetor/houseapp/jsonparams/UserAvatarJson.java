/*
 * Holds a user ID and an avatar image string for an update request on BaseJson; the string is
 * stored and returned as given, with no check on its encoding.
 */
package com.belvetor.houseapp.jsonparams;

/**
 * 修改头像
 **/
public class UserAvatarJson extends BaseJson {
    private int userId;       //用户ID
    private String avatar;    //头像图片Base64

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }
}
