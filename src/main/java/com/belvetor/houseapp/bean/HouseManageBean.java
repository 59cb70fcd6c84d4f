/*
 * Holds one house listing record plus two extra values, an edit flag and an int status, with plain
 * getters and setters. None of the accessors checks or copies its input. Numbers read 0 or 0.0f,
 * the flag reads false and object fields read null until set. Field declaration order has no
 * effect on behaviour, so placing fields between methods changes nothing.
 */
package com.belvetor.houseapp.bean;

import java.util.List;

public class HouseManageBean {
    private int SecHousing_Id;
    private int SecHousing_User_Id;
    private String SecHousing_User_NickName;
    private String SecBuildDetail_Name;
    private int SecHousing_Agent_Id;
    /**
     * A single image reference kept as a String, not a list.
     */
    private String SecHousing_Icon;
    /**
     * Float storage limits area and total price to about seven significant digits; 1234567.8 is
     * kept as 1234567.75.
     */
    private float SecHousing_SpecificArea;
    private float SecHousing_TotalPrice;
    private String SecHousing_Describe;
    private String SecHousing_Fangxing;
    /**
     * Unchecked int that reads 0 until set, and negative values are kept unchanged.
     */
    private int SecHousing_FlushCount;
    private String SecHousing_FlushTime;
    /**
     * Null until setListMarks runs, and shared by reference with whoever passed it in.
     */
    private List<MarksData> listMarks;
    private String SecHousing_Agent_Name;

    public String getSecHousing_Agent_Name() {
        return SecHousing_Agent_Name;
    }

    public void setSecHousing_Agent_Name(String secHousing_Agent_Name) {
        SecHousing_Agent_Name = secHousing_Agent_Name;
    }

    /**
     * Starts false on every new object and is only changed by setEdit; no other method reads or
     * writes it.
     */
    private boolean edit;

    /**
     * An int with no range check, so any value, including negatives, is stored, and an unset
     * record reads 0.
     */
    private int SecHousing_Status;

    public int getSecHousing_Status() {
        return SecHousing_Status;
    }

    public void setSecHousing_Status(int secHousing_Status) {
        SecHousing_Status = secHousing_Status;
    }

    public boolean isEdit() {
        return edit;
    }

    public void setEdit(boolean edit) {
        this.edit = edit;
    }

    public int getSecHousing_Id() {
        return SecHousing_Id;
    }

    public void setSecHousing_Id(int secHousing_Id) {
        SecHousing_Id = secHousing_Id;
    }

    public int getSecHousing_User_Id() {
        return SecHousing_User_Id;
    }

    public void setSecHousing_User_Id(int secHousing_User_Id) {
        SecHousing_User_Id = secHousing_User_Id;
    }

    public String getSecHousing_User_NickName() {
        return SecHousing_User_NickName;
    }

    public void setSecHousing_User_NickName(String secHousing_User_NickName) {
        SecHousing_User_NickName = secHousing_User_NickName;
    }

    public String getSecBuildDetail_Name() {
        return SecBuildDetail_Name;
    }

    public void setSecBuildDetail_Name(String secBuildDetail_Name) {
        SecBuildDetail_Name = secBuildDetail_Name;
    }

    public int getSecHousing_Agent_Id() {
        return SecHousing_Agent_Id;
    }

    public void setSecHousing_Agent_Id(int secHousing_Agent_Id) {
        SecHousing_Agent_Id = secHousing_Agent_Id;
    }

    public String getSecHousing_Icon() {
        return SecHousing_Icon;
    }

    public void setSecHousing_Icon(String secHousing_Icon) {
        SecHousing_Icon = secHousing_Icon;
    }

    public float getSecHousing_SpecificArea() {
        return SecHousing_SpecificArea;
    }

    public void setSecHousing_SpecificArea(float secHousing_SpecificArea) {
        SecHousing_SpecificArea = secHousing_SpecificArea;
    }

    public float getSecHousing_TotalPrice() {
        return SecHousing_TotalPrice;
    }

    public void setSecHousing_TotalPrice(float secHousing_TotalPrice) {
        SecHousing_TotalPrice = secHousing_TotalPrice;
    }

    public String getSecHousing_Describe() {
        return SecHousing_Describe;
    }

    public void setSecHousing_Describe(String secHousing_Describe) {
        SecHousing_Describe = secHousing_Describe;
    }

    public String getSecHousing_Fangxing() {
        return SecHousing_Fangxing;
    }

    public void setSecHousing_Fangxing(String secHousing_Fangxing) {
        SecHousing_Fangxing = secHousing_Fangxing;
    }

    public int getSecHousing_FlushCount() {
        return SecHousing_FlushCount;
    }

    public void setSecHousing_FlushCount(int secHousing_FlushCount) {
        SecHousing_FlushCount = secHousing_FlushCount;
    }

    public String getSecHousing_FlushTime() {
        return SecHousing_FlushTime;
    }

    public void setSecHousing_FlushTime(String secHousing_FlushTime) {
        SecHousing_FlushTime = secHousing_FlushTime;
    }

    public List<MarksData> getListMarks() {
        return listMarks;
    }

    /**
     * Stores the caller's list rather than a copy, so later changes to that list are visible
     * through getListMarks.
     */
    public void setListMarks(List<MarksData> listMarks) {
        this.listMarks = listMarks;
    }
}
