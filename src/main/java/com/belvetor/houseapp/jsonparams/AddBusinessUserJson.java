/*
 * Mutable bean extending BaseJson with a user's nickname, mobile, avatar and agent id; each
 * accessor reads or writes its field directly.
 */
package com.belvetor.houseapp.jsonparams;

public class AddBusinessUserJson extends BaseJson {
    private String user_NickName;
    private String user_Mobile;
    private String user_Avatar;
    /**
     * A primitive int, so it reads 0 until set, while the three string fields start as null.
     */
    private int user_Agent_Id;

    public String getUser_NickName() {
        return user_NickName;
    }

    public void setUser_NickName(String user_NickName) {
        this.user_NickName = user_NickName;
    }

    public String getUser_Mobile() {
        return user_Mobile;
    }

    public void setUser_Mobile(String user_Mobile) {
        this.user_Mobile = user_Mobile;
    }

    public String getUser_Avatar() {
        return user_Avatar;
    }

    public void setUser_Avatar(String user_Avatar) {
        this.user_Avatar = user_Avatar;
    }

    public int getUser_Agent_Id() {
        return user_Agent_Id;
    }

    public void setUser_Agent_Id(int user_Agent_Id) {
        this.user_Agent_Id = user_Agent_Id;
    }
}
