/*
 * Mutable bean extending BaseJson with nine demandRentSec_ fields plus checkCode, each read and
 * written directly through its getter and setter without checks. It implements Serializable, so a
 * filled instance can travel through Java serialization, for example as an Intent or Bundle extra.
 * The accessor order differs from the field order, but each pair matches its own field.
 */
package com.belvetor.houseapp.jsonparams;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so Java derives one from the class shape, and adding or
 * removing members changes it.
 */
public class AddDemandRentSecJson extends BaseJson implements Serializable {

    /**
     * The three id fields are primitive ints and read 0 until set, so an unset id cannot be told
     * apart from an id of 0.
     */
    private int demandRentSec_Id;
    private int demandRentSec_Area_Id;
    private int demandRentSec_User_Id;
    /**
     * The rent type is a free string, not a fixed set of values; this class accepts anything,
     * including null.
     */
    private String demandRentSec_RentType;
    /**
     * Budget and bedroom are strings rather than numbers, so any range or format rule has to be
     * applied by whoever fills them.
     */
    private String demandRentSec_Budget;
    private String demandRentSec_Bedroom;
    private String demandRentSec_Note;
    private String demandRentSec_NickName;
    private String demandRentSec_Mobile;
    /**
     * checkCode is kept like the other strings; nothing here checks its content or length.
     */
    private String checkCode;

    public int getDemandRentSec_Id() {
        return demandRentSec_Id;
    }

    public void setDemandRentSec_Id(int demandRentSec_Id) {
        this.demandRentSec_Id = demandRentSec_Id;
    }

    public String getDemandRentSec_RentType() {
        return demandRentSec_RentType;
    }

    public void setDemandRentSec_RentType(String demandRentSec_RentType) {
        this.demandRentSec_RentType = demandRentSec_RentType;
    }

    public String getDemandRentSec_Budget() {
        return demandRentSec_Budget;
    }

    public void setDemandRentSec_Budget(String demandRentSec_Budget) {
        this.demandRentSec_Budget = demandRentSec_Budget;
    }

    public int getDemandRentSec_Area_Id() {
        return demandRentSec_Area_Id;
    }

    public void setDemandRentSec_Area_Id(int demandRentSec_Area_Id) {
        this.demandRentSec_Area_Id = demandRentSec_Area_Id;
    }

    public int getDemandRentSec_User_Id() {
        return demandRentSec_User_Id;
    }

    public void setDemandRentSec_User_Id(int demandRentSec_User_Id) {
        this.demandRentSec_User_Id = demandRentSec_User_Id;
    }

    public String getDemandRentSec_Bedroom() {
        return demandRentSec_Bedroom;
    }

    public void setDemandRentSec_Bedroom(String demandRentSec_Bedroom) {
        this.demandRentSec_Bedroom = demandRentSec_Bedroom;
    }

    public String getDemandRentSec_Note() {
        return demandRentSec_Note;
    }

    public void setDemandRentSec_Note(String demandRentSec_Note) {
        this.demandRentSec_Note = demandRentSec_Note;
    }

    public String getDemandRentSec_NickName() {
        return demandRentSec_NickName;
    }

    public void setDemandRentSec_NickName(String demandRentSec_NickName) {
        this.demandRentSec_NickName = demandRentSec_NickName;
    }

    public String getDemandRentSec_Mobile() {
        return demandRentSec_Mobile;
    }

    public void setDemandRentSec_Mobile(String demandRentSec_Mobile) {
        this.demandRentSec_Mobile = demandRentSec_Mobile;
    }

    public String getCheckCode() {
        return checkCode;
    }

    public void setCheckCode(String checkCode) {
        this.checkCode = checkCode;
    }
}
