/*
 * Holds one rent request in the same shape as the buy request holder, with RentType in place of
 * Areas. It carries ids, area id and name, budget, rent type, bedroom, note, contact nickname and
 * mobile, owning user id, add time, FlushCount, the user's EmName, mobile and nickname, and an
 * edit flag. Accessors store and return values unchanged.
 */
package com.belvetor.houseapp.bean;

public class AskRentHouseBean {

    private int DemandRentSec_Id;
    /**
     * The area id and DemandRentSec_Area_Name are independent fields; setting one does not update
     * the other, so both must be set to stay consistent.
     */
    private int DemandRentSec_Area_Id;
    /**
     * Budget is a String, so a value such as a price range stays as text and must be parsed before
     * any numeric use.
     */
    private String DemandRentSec_Budget;
    /**
     * RentType is free text here; no set of allowed values is enforced.
     */
    private String DemandRentSec_RentType;
    private String DemandRentSec_Bedroom;
    private String DemandRentSec_Note;
    private String DemandRentSec_NickName;
    /**
     * The contact mobile for the request is kept apart from User_Mobile; neither is copied from
     * the other.
     */
    private String DemandRentSec_Mobile;
    private int DemandRentSec_User_Id;
    /**
     * Raw time text; no parsing or time zone handling happens in this class.
     */
    private String DemandRentSec_AddTime;
    /**
     * Defaults to 0 and changes only through its setter.
     */
    private int DemandRentSec_FlushCount;
    private String User_EmName;
    private String User_Mobile;
    private String User_NickName;
    private String DemandRentSec_Area_Name;
    /**
     * Starts false. Unlike the other fields it has no DemandRentSec_ or User_ prefix, and its
     * getter is isEdit, following the JavaBeans boolean style.
     */
    private boolean edit;

    public int getDemandRentSec_Id() {
        return DemandRentSec_Id;
    }

    public void setDemandRentSec_Id(int DemandRentSec_Id) {
        this.DemandRentSec_Id = DemandRentSec_Id;
    }

    public int getDemandRentSec_Area_Id() {
        return DemandRentSec_Area_Id;
    }

    public void setDemandRentSec_Area_Id(int DemandRentSec_Area_Id) {
        this.DemandRentSec_Area_Id = DemandRentSec_Area_Id;
    }

    public String getDemandRentSec_Budget() {
        return DemandRentSec_Budget;
    }

    public void setDemandRentSec_Budget(String DemandRentSec_Budget) {
        this.DemandRentSec_Budget = DemandRentSec_Budget;
    }

    public String getDemandRentSec_RentType() {
        return DemandRentSec_RentType;
    }

    public void setDemandRentSec_RentType(String DemandRentSec_RentType) {
        this.DemandRentSec_RentType = DemandRentSec_RentType;
    }

    public String getDemandRentSec_Bedroom() {
        return DemandRentSec_Bedroom;
    }

    public void setDemandRentSec_Bedroom(String DemandRentSec_Bedroom) {
        this.DemandRentSec_Bedroom = DemandRentSec_Bedroom;
    }

    public String getDemandRentSec_Note() {
        return DemandRentSec_Note;
    }

    public void setDemandRentSec_Note(String DemandRentSec_Note) {
        this.DemandRentSec_Note = DemandRentSec_Note;
    }

    public String getDemandRentSec_NickName() {
        return DemandRentSec_NickName;
    }

    public void setDemandRentSec_NickName(String DemandRentSec_NickName) {
        this.DemandRentSec_NickName = DemandRentSec_NickName;
    }

    public String getDemandRentSec_Mobile() {
        return DemandRentSec_Mobile;
    }

    public void setDemandRentSec_Mobile(String DemandRentSec_Mobile) {
        this.DemandRentSec_Mobile = DemandRentSec_Mobile;
    }

    public int getDemandRentSec_User_Id() {
        return DemandRentSec_User_Id;
    }

    public void setDemandRentSec_User_Id(int DemandRentSec_User_Id) {
        this.DemandRentSec_User_Id = DemandRentSec_User_Id;
    }

    public String getDemandRentSec_AddTime() {
        return DemandRentSec_AddTime;
    }

    public void setDemandRentSec_AddTime(String DemandRentSec_AddTime) {
        this.DemandRentSec_AddTime = DemandRentSec_AddTime;
    }

    public int getDemandRentSec_FlushCount() {
        return DemandRentSec_FlushCount;
    }

    public void setDemandRentSec_FlushCount(int DemandRentSec_FlushCount) {
        this.DemandRentSec_FlushCount = DemandRentSec_FlushCount;
    }

    public boolean isEdit() {
        return edit;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }

    public String getUser_EmName() {
        return User_EmName;
    }

    public void setUser_EmName(String User_EmName) {
        this.User_EmName = User_EmName;
    }

    public String getUser_Mobile() {
        return User_Mobile;
    }

    public void setUser_Mobile(String User_Mobile) {
        this.User_Mobile = User_Mobile;
    }

    public String getUser_NickName() {
        return User_NickName;
    }

    public void setUser_NickName(String User_NickName) {
        this.User_NickName = User_NickName;
    }

    public String getDemandRentSec_Area_Name() {
        return DemandRentSec_Area_Name;
    }

    public void setDemandRentSec_Area_Name(String DemandRentSec_Area_Name) {
        this.DemandRentSec_Area_Name = DemandRentSec_Area_Name;
    }
}
