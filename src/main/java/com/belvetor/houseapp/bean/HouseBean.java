/*
 * Holds one house listing summary as private fields with plain getters and setters. Nothing is
 * validated, converted or copied. Numeric fields read 0 or 0.0f and object fields read null until
 * their setters run. This class keeps one image reference in a single String and has no image
 * list.
 */
package com.belvetor.houseapp.bean;

import java.util.List;

public class HouseBean {
    private int SecHousing_Id;
    private int SecHousing_User_Id;
    private String SecHousing_User_NickName;
    private String SecBuildDetail_Name;
    private int SecHousing_Agent_Id;
    /**
     * One String, so a listing here carries at most one image reference; nothing checks its form.
     */
    private String SecHousing_Icon;
    private float SecHousing_SpecificArea;
    /**
     * Stored as a float, so area and total price keep only about seven significant digits, and
     * 1234567.8 becomes 1234567.75.
     */
    private float SecHousing_TotalPrice;
    private String SecHousing_Describe;
    private String SecHousing_Fangxing;
    /**
     * An unchecked int, so negative values pass through, and it reads 0 until set.
     */
    private int SecHousing_FlushCount;
    /**
     * Raw text, not parsed; comparing two of these as Strings compares characters, not times.
     */
    private String SecHousing_FlushTime;
    /**
     * Null until set, and held by reference, so the caller's later changes to the list appear
     * here.
     */
    private List<MarksData> listMarks;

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
     * Keeps the given list object itself; passing null makes getListMarks return null.
     */
    public void setListMarks(List<MarksData> listMarks) {
        this.listMarks = listMarks;
    }
}
