/*
 * Mutable bean extending BaseJson with nine demandBuySec_ fields plus checkCode, each read and
 * written directly through its getter and setter without checks. It implements Serializable, so a
 * filled instance can travel through Java serialization, for example as an Intent or Bundle extra.
 */
package com.belvetor.houseapp.jsonparams;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape, and adding or
 * removing members changes it.
 */
public class AddDemandBuySecJson extends BaseJson implements Serializable{
    /**
     * The three id fields are primitive ints and read 0 until set, so an unset id cannot be told
     * apart from an id of 0.
     */
    private int demandBuySec_Id;
    private int demandBuySec_Area_Id;
    private int demandBuySec_User_Id;
    /**
     * Budget, areas and bedroom are stored as free strings rather than numbers, so any range or
     * format rule has to be applied by whoever fills them.
     */
    private String demandBuySec_Budget;
    private String demandBuySec_Areas;
    private String demandBuySec_Bedroom;
    private String demandBuySec_Note;
    private String demandBuySec_NickName;
    private String demandBuySec_Mobile;
    /**
     * checkCode is kept like the other strings; nothing here checks its content or length.
     */
    private String checkCode;

    public int getDemandBuySec_Id() {
        return demandBuySec_Id;
    }

    public void setDemandBuySec_Id(int demandBuySec_Id) {
        this.demandBuySec_Id = demandBuySec_Id;
    }

    public int getDemandBuySec_Area_Id() {
        return demandBuySec_Area_Id;
    }

    public void setDemandBuySec_Area_Id(int demandBuySec_Area_Id) {
        this.demandBuySec_Area_Id = demandBuySec_Area_Id;
    }

    public int getDemandBuySec_User_Id() {
        return demandBuySec_User_Id;
    }

    public void setDemandBuySec_User_Id(int demandBuySec_User_Id) {
        this.demandBuySec_User_Id = demandBuySec_User_Id;
    }

    public String getDemandBuySec_Budget() {
        return demandBuySec_Budget;
    }

    public void setDemandBuySec_Budget(String demandBuySec_Budget) {
        this.demandBuySec_Budget = demandBuySec_Budget;
    }

    public String getDemandBuySec_Areas() {
        return demandBuySec_Areas;
    }

    public void setDemandBuySec_Areas(String demandBuySec_Areas) {
        this.demandBuySec_Areas = demandBuySec_Areas;
    }

    public String getDemandBuySec_Bedroom() {
        return demandBuySec_Bedroom;
    }

    public void setDemandBuySec_Bedroom(String demandBuySec_Bedroom) {
        this.demandBuySec_Bedroom = demandBuySec_Bedroom;
    }

    public String getDemandBuySec_Note() {
        return demandBuySec_Note;
    }

    public void setDemandBuySec_Note(String demandBuySec_Note) {
        this.demandBuySec_Note = demandBuySec_Note;
    }

    public String getDemandBuySec_NickName() {
        return demandBuySec_NickName;
    }

    public void setDemandBuySec_NickName(String demandBuySec_NickName) {
        this.demandBuySec_NickName = demandBuySec_NickName;
    }

    public String getDemandBuySec_Mobile() {
        return demandBuySec_Mobile;
    }

    public void setDemandBuySec_Mobile(String demandBuySec_Mobile) {
        this.demandBuySec_Mobile = demandBuySec_Mobile;
    }

    public String getCheckCode() {
        return checkCode;
    }

    public void setCheckCode(String checkCode) {
        this.checkCode = checkCode;
    }
}
