/*
 * Mutable bean extending BaseJson for a collect-user record, holding one int id and three strings,
 * each read and written directly through its getter and setter without checks.
 */
package com.belvetor.houseapp.jsonparams;

public class AddAgentCollectUser extends BaseJson {
    /**
     * As a primitive int this id is 0 until setCollectUser_Agent_UserId is called, so an unset
     * value cannot be told apart from an explicit 0.
     */
    private int collectUser_Agent_UserId;
    private String collectUser_Mobile;
    private String collectUser_Name;
    private String collectUser_Intent_Detail;

    public int getCollectUser_Agent_UserId() {
        return collectUser_Agent_UserId;
    }

    public void setCollectUser_Agent_UserId(int collectUser_Agent_UserId) {
        this.collectUser_Agent_UserId = collectUser_Agent_UserId;
    }

    public String getCollectUser_Mobile() {
        return collectUser_Mobile;
    }

    public void setCollectUser_Mobile(String collectUser_Mobile) {
        this.collectUser_Mobile = collectUser_Mobile;
    }

    public String getCollectUser_Name() {
        return collectUser_Name;
    }

    public void setCollectUser_Name(String collectUser_Name) {
        this.collectUser_Name = collectUser_Name;
    }

    public String getCollectUser_Intent_Detail() {
        return collectUser_Intent_Detail;
    }

    public void setCollectUser_Intent_Detail(String collectUser_Intent_Detail) {
        this.collectUser_Intent_Detail = collectUser_Intent_Detail;
    }
}
