/*
 * Holds one house listing record as private fields, each with its own plain getter and setter. No
 * accessor validates, converts or copies its argument, and no method reads another field. Numeric
 * fields start at 0 or 0.0f and object fields start at null until set. The two lists are kept by
 * reference, so a list passed to a setter and the list returned by its getter are the same object
 * shared with the caller.
 */
package com.belvetor.houseapp.bean;

import java.util.ArrayList;
import java.util.List;

public class HomeHouseBean {
    private int SecHousing_Id;
    private int SecHousing_User_Id;
    private String SecHousing_User_NickName;
    private String SecHousing_User_Mobile;
    private String SecHousing_User_EmName;
    /**
     * Reads null until set; nothing here links it to SecHousing_Id or checks that it is non-empty.
     */
    private String SecBuildDetail_Name;
    private int SecHousing_Agent_Id;
    private float SecHousing_SpecificArea;
    /**
     * As a float, a large total keeps only about seven significant digits; for example, 1234567.8
     * reads back as 1234567.75.
     */
    private float SecHousing_TotalPrice;
    private String SecHousing_Describe;
    private String SecHousing_Fangxing;
    /**
     * Has no bounds check, so negative values are stored unchanged, and an unset record reads 0.
     */
    private int SecHousing_FlushCount;
    private String SecHousing_FlushTime;
    /**
     * Null until setListMarks runs, so callers must check for null before iterating the getter's
     * result.
     */
    private List<MarksData> listMarks;
    /**
     * A String flag rather than a boolean, so any text, including null, is accepted; how each
     * value is read is decided outside this class.
     */
    private String bCollect;
    /**
     * Reads 0 whether never set or set to 0, so it cannot alone show whether a collection id was
     * supplied.
     */
    private int Collect_Id;//收藏编号
    /**
     * SecHousing_IsExclusive and IsLook_Allowed are free-text Strings with no allowed-value check
     * here.
     */
    private String SecHousing_IsExclusive;
    private int SecHousing_OriginType;
    private String IsLook_Allowed;
    private String SecHousing_Agent_Name;

    /**
     * Typed as ArrayList rather than List, so the setter rejects other List implementations at
     * compile time, unlike setListMarks.
     */
    private ArrayList<String> listScanImage;

    /**
     * Hands back the stored list itself, so changes made through the result alter this record.
     */
    public ArrayList<String> getListScanImage() {
        return listScanImage;
    }

    public void setListScanImage(ArrayList<String> listScanImage) {
        this.listScanImage = listScanImage;
    }

    public String getSecHousing_Agent_Name() {
        return SecHousing_Agent_Name;
    }

    public void setSecHousing_Agent_Name(String secHousing_Agent_Name) {
        SecHousing_Agent_Name = secHousing_Agent_Name;
    }

    public String getIsLook_Allowed() {
        return IsLook_Allowed;
    }

    public void setIsLook_Allowed(String isLook_Allowed) {
        IsLook_Allowed = isLook_Allowed;
    }

    public int getSecHousing_OriginType() {
        return SecHousing_OriginType;
    }

    public void setSecHousing_OriginType(int secHousing_OriginType) {
        SecHousing_OriginType = secHousing_OriginType;
    }

    public String getSecHousing_IsExclusive() {
        return SecHousing_IsExclusive;
    }

    public void setSecHousing_IsExclusive(String secHousing_IsExclusive) {
        SecHousing_IsExclusive = secHousing_IsExclusive;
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

    public String getSecHousing_User_Mobile() {
        return SecHousing_User_Mobile;
    }

    public void setSecHousing_User_Mobile(String secHousing_User_Mobile) {
        SecHousing_User_Mobile = secHousing_User_Mobile;
    }

    public String getSecHousing_User_EmName() {
        return SecHousing_User_EmName;
    }

    public void setSecHousing_User_EmName(String secHousing_User_EmName) {
        SecHousing_User_EmName = secHousing_User_EmName;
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

    public void setListMarks(List<MarksData> listMarks) {
        this.listMarks = listMarks;
    }

    public String getbCollect() {
        return bCollect;
    }

    public void setbCollect(String bCollect) {
        this.bCollect = bCollect;
    }

    public int getCollect_Id() {
        return Collect_Id;
    }

    public void setCollect_Id(int collect_Id) {
        Collect_Id = collect_Id;
    }
}
