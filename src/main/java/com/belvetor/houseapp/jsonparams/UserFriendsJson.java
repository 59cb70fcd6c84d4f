/*
 * Holds a user ID and a page number for a friend-list request on BaseJson; the accessors keep the
 * userFriends_User_Id spelling, and both ints default to 0.
 */
package com.belvetor.houseapp.jsonparams;

/**
 * 用户好友(经纪人圈)列表
 **/
public class UserFriendsJson extends BaseJson {
    private int userFriends_User_Id;    //用户ID
    private int pageIndex;              //页码

    public int getUserFriends_User_Id() {
        return userFriends_User_Id;
    }

    public void setUserFriends_User_Id(int userFriends_User_Id) {
        this.userFriends_User_Id = userFriends_User_Id;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }
}
