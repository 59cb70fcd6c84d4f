/*
 * Holds one buy request: its id, area id and area name, budget, Areas, bedroom, note, contact
 * nickname and mobile, owning user id, add time and FlushCount, plus the user's EmName, mobile and
 * nickname and an edit flag. Getters and setters store values unchanged without checks, and no
 * field is derived from another.
 */
package com.belvetor.houseapp.bean;

public class AskHouseBean {

    private int DemandBuySec_Id;
    /**
     * The area id and DemandBuySec_Area_Name are set separately; changing one leaves the other
     * unchanged unless both are set together.
     */
    private int DemandBuySec_Area_Id;
    /**
     * Budget, Areas and Bedroom are Strings, so ranges or units arrive as text, and numeric
     * comparison needs parsing first.
     */
    private String DemandBuySec_Budget;
    private String DemandBuySec_Areas;
    private String DemandBuySec_Bedroom;
    private String DemandBuySec_Note;
    private String DemandBuySec_NickName;
    /**
     * The request's own contact mobile is separate from User_Mobile below; the two may differ, and
     * neither is filled from the other.
     */
    private String DemandBuySec_Mobile;
    private int DemandBuySec_User_Id;
    private String DemandBuySec_AddTime;
    /**
     * An int that starts at 0; nothing in this class increments it.
     */
    private int DemandBuySec_FlushCount;
    private String User_EmName;
    private String User_Mobile;
    private String User_NickName;
    private String DemandBuySec_Area_Name;
    /**
     * The only field without a DemandBuySec_ or User_ prefix. It starts false, and its accessor
     * uses the is prefix of the JavaBeans boolean convention.
     */
    private boolean edit;

    public int getDemandBuySec_Id() {
        return DemandBuySec_Id;
    }

    public void setDemandBuySec_Id(int DemandBuySec_Id) {
        this.DemandBuySec_Id = DemandBuySec_Id;
    }

    public int getDemandBuySec_Area_Id() {
        return DemandBuySec_Area_Id;
    }

    public void setDemandBuySec_Area_Id(int DemandBuySec_Area_Id) {
        this.DemandBuySec_Area_Id = DemandBuySec_Area_Id;
    }

    public String getDemandBuySec_Budget() {
        return DemandBuySec_Budget;
    }

    public void setDemandBuySec_Budget(String DemandBuySec_Budget) {
        this.DemandBuySec_Budget = DemandBuySec_Budget;
    }

    public String getDemandBuySec_Areas() {
        return DemandBuySec_Areas;
    }

    public void setDemandBuySec_Areas(String DemandBuySec_Areas) {
        this.DemandBuySec_Areas = DemandBuySec_Areas;
    }

    public String getDemandBuySec_Bedroom() {
        return DemandBuySec_Bedroom;
    }

    public void setDemandBuySec_Bedroom(String DemandBuySec_Bedroom) {
        this.DemandBuySec_Bedroom = DemandBuySec_Bedroom;
    }

    public String getDemandBuySec_Note() {
        return DemandBuySec_Note;
    }

    public void setDemandBuySec_Note(String DemandBuySec_Note) {
        this.DemandBuySec_Note = DemandBuySec_Note;
    }

    public String getDemandBuySec_NickName() {
        return DemandBuySec_NickName;
    }

    public void setDemandBuySec_NickName(String DemandBuySec_NickName) {
        this.DemandBuySec_NickName = DemandBuySec_NickName;
    }

    public String getDemandBuySec_Mobile() {
        return DemandBuySec_Mobile;
    }

    public void setDemandBuySec_Mobile(String DemandBuySec_Mobile) {
        this.DemandBuySec_Mobile = DemandBuySec_Mobile;
    }

    public int getDemandBuySec_User_Id() {
        return DemandBuySec_User_Id;
    }

    public void setDemandBuySec_User_Id(int DemandBuySec_User_Id) {
        this.DemandBuySec_User_Id = DemandBuySec_User_Id;
    }

    /**
     * The add time is raw text, with no parsing here.
     */
    public String getDemandBuySec_AddTime() {
        return DemandBuySec_AddTime;
    }

    public void setDemandBuySec_AddTime(String DemandBuySec_AddTime) {
        this.DemandBuySec_AddTime = DemandBuySec_AddTime;
    }

    public int getDemandBuySec_FlushCount() {
        return DemandBuySec_FlushCount;
    }

    public void setDemandBuySec_FlushCount(int DemandBuySec_FlushCount) {
        this.DemandBuySec_FlushCount = DemandBuySec_FlushCount;
    }

    public boolean isEdit() {
        return edit;
    }

    /**
     * Changes only this object's flag; no other field depends on it.
     */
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

    public String getDemandBuySec_Area_Name() {
        return DemandBuySec_Area_Name;
    }

    public void setDemandBuySec_Area_Name(String DemandBuySec_Area_Name) {
        this.DemandBuySec_Area_Name = DemandBuySec_Area_Name;
    }
}
