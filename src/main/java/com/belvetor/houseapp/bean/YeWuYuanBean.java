/*
 * Plain data holder for one user record, keyed by User_Id and User_Agent_Id, that also carries
 * mobile, avatar, nickname, creation time and account as strings. Each field has a getter and
 * setter that read or write it directly, with no checks or conversion.
 */
package com.belvetor.houseapp.bean;

public class YeWuYuanBean {

    private int User_Agent_Id;
    private int User_Id;
    private String User_Mobile;
    private String User_Avatar;
    private String User_NickName;
    private String User_CreateTime;
    private String User_Account;
    /**
     * A UI-side flag, not one of the record details, that is false until setSelect(true) is
     * called, so list code can mark this record as chosen.
     */
    private boolean select;

    public int getUser_Agent_Id() {
        return User_Agent_Id;
    }

    public void setUser_Agent_Id(int user_Agent_Id) {
        User_Agent_Id = user_Agent_Id;
    }

    public int getUser_Id() {
        return User_Id;
    }

    public void setUser_Id(int user_Id) {
        User_Id = user_Id;
    }

    public String getUser_Mobile() {
        return User_Mobile;
    }

    public void setUser_Mobile(String user_Mobile) {
        User_Mobile = user_Mobile;
    }

    public String getUser_Avatar() {
        return User_Avatar;
    }

    public void setUser_Avatar(String user_Avatar) {
        User_Avatar = user_Avatar;
    }

    public String getUser_NickName() {
        return User_NickName;
    }

    public void setUser_NickName(String user_NickName) {
        User_NickName = user_NickName;
    }

    public String getUser_CreateTime() {
        return User_CreateTime;
    }

    public void setUser_CreateTime(String user_CreateTime) {
        User_CreateTime = user_CreateTime;
    }

    public String getUser_Account() {
        return User_Account;
    }

    public void setUser_Account(String user_Account) {
        User_Account = user_Account;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
