/*
 * Plain data holder for one collected-user record: its own ids, add time, intent detail, mobile,
 * name and status, plus the user's account, nickname and an EmName value. Each field is private,
 * with a matching getter and setter that store the value unchanged, without checks or derived
 * values.
 */
package com.belvetor.houseapp.bean;

public class AgentCollectUserData {

    /**
     * Int fields read 0 and String fields read null until set, so callers cannot tell an unset id
     * from an id of 0.
     */
    private int CollectUser_Id;
    private int CollectUser_User_Id;
    private int CollectUser_Agent_UserId;
    /**
     * Kept as raw text; nothing here parses or formats the time.
     */
    private String CollectUser_AddTime;
    private String CollectUser_Intent_Detail;
    /**
     * Stored as a String, so leading zeros and a plus sign survive as given.
     */
    private String CollectUser_Mobile;
    private String CollectUser_Name;
    /**
     * Status is an int whose values get no meaning or range check in this class.
     */
    private int CollectUser_Status;
    /**
     * The User_ fields are independent of the CollectUser_ ones; setting CollectUser_Name does not
     * change User_NickName.
     */
    private String User_EmName;
    private String User_Account;
    private String User_NickName;

    public int getCollectUser_Id() {
        return CollectUser_Id;
    }

    public void setCollectUser_Id(int CollectUser_Id) {
        this.CollectUser_Id = CollectUser_Id;
    }

    public int getCollectUser_User_Id() {
        return CollectUser_User_Id;
    }

    public void setCollectUser_User_Id(int CollectUser_User_Id) {
        this.CollectUser_User_Id = CollectUser_User_Id;
    }

    public int getCollectUser_Agent_UserId() {
        return CollectUser_Agent_UserId;
    }

    public void setCollectUser_Agent_UserId(int CollectUser_Agent_UserId) {
        this.CollectUser_Agent_UserId = CollectUser_Agent_UserId;
    }

    public String getCollectUser_AddTime() {
        return CollectUser_AddTime;
    }

    public void setCollectUser_AddTime(String CollectUser_AddTime) {
        this.CollectUser_AddTime = CollectUser_AddTime;
    }

    public String getCollectUser_Intent_Detail() {
        return CollectUser_Intent_Detail;
    }

    public void setCollectUser_Intent_Detail(String CollectUser_Intent_Detail) {
        this.CollectUser_Intent_Detail = CollectUser_Intent_Detail;
    }

    public String getCollectUser_Mobile() {
        return CollectUser_Mobile;
    }

    public void setCollectUser_Mobile(String CollectUser_Mobile) {
        this.CollectUser_Mobile = CollectUser_Mobile;
    }

    public String getCollectUser_Name() {
        return CollectUser_Name;
    }

    public void setCollectUser_Name(String CollectUser_Name) {
        this.CollectUser_Name = CollectUser_Name;
    }

    public int getCollectUser_Status() {
        return CollectUser_Status;
    }

    public void setCollectUser_Status(int CollectUser_Status) {
        this.CollectUser_Status = CollectUser_Status;
    }

    public String getUser_EmName() {
        return User_EmName;
    }

    public void setUser_EmName(String User_EmName) {
        this.User_EmName = User_EmName;
    }

    public String getUser_Account() {
        return User_Account;
    }

    public void setUser_Account(String User_Account) {
        this.User_Account = User_Account;
    }

    public String getUser_NickName() {
        return User_NickName;
    }

    public void setUser_NickName(String User_NickName) {
        this.User_NickName = User_NickName;
    }
}
