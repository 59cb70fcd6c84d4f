/*
 * Holds the user id and friend id that name one friendship, plus the inherited version. Both are
 * plain ints read and written directly, and either one left unset reads 0.
 */
package com.belvetor.houseapp.jsonparams;

/**
 * 删除用户好友关系
 **/
public class DeleteUserFriendsJson extends BaseJson {
    private int userFriends_User_Id;            //用户ID
    private int userFriends_Friends_Id;         //好友ID

    public int getUserFriends_User_Id() {
        return userFriends_User_Id;
    }

    public void setUserFriends_User_Id(int userFriends_User_Id) {
        this.userFriends_User_Id = userFriends_User_Id;
    }

    public int getUserFriends_Friends_Id() {
        return userFriends_Friends_Id;
    }

    public void setUserFriends_Friends_Id(int userFriends_Friends_Id) {
        this.userFriends_Friends_Id = userFriends_Friends_Id;
    }
}
