/*
 * Holds one rental listing record as plain private fields, each read and written only through its
 * own getter and setter pair. None of the accessors validates, converts or copies what it
 * receives, and no method reads another field. Until a setter runs, int and float fields read as 0
 * and 0.0f, and the String and list fields read as null. Callers must therefore tell an unset
 * value from a real zero or empty one themselves. The two list fields are shared by reference: the
 * setter keeps the caller's list, and the getter hands back that same object.
 */
package com.belvetor.houseapp.bean;

import java.util.ArrayList;
import java.util.List;

public class ColRentHouseData {
    private int RentHouse_Id;
    private int RentHouse_User_Id;
    private String RentHouse_User_NickName;
    private String SecHousing_User_EmName;
    private String SecHousing_User_Mobile;
    private String RentHouse_Name;
    private int RentHouse_Agent_Id;//公司编号
    /**
     * A float keeps only about seven significant digits, so an area or price read back can differ
     * from the text it came from; for example, 1234567.8 is stored as 1234567.75, because floats
     * near that size are spaced 0.125 apart.
     */
    private float RentHouse_SpecificArea;
    private float RentHouse_RentPrice;
    private String RentHouse_Describe;
    private String RentHouse_Fangxing;//room
    /**
     * An int with no bounds check, so a negative count is accepted as is and an unset record reads
     * 0.
     */
    private int RentHouse_FlushCount;//Counter
    /**
     * Kept as raw text; nothing here parses it as a time, so any date handling happens outside
     * this class.
     */
    private String RentHouse_FlushTime;
    private String RentHouse_Contract;//Contract
    private String RentHouse_RentType;
    /**
     * Null until setListMarks is called, so iterating the getter's result on a fresh object throws
     * a NullPointerException.
     */
    private List<MarksData> listMarks;
    /**
     * Reads 0 both when never set and when set to 0, so this field alone cannot show whether a
     * value was supplied.
     */
    private int Collect_Id;//收藏编号
    /**
     * A String rather than a boolean, so any text is accepted and the meaning of each value is
     * decided by the code that reads it.
     */
    private String RentHouse_IsExclusive;
    private int RentHouse_OriginType;
    /**
     * Like RentHouse_IsExclusive, this is free text with no fixed set of allowed values enforced
     * here.
     */
    private String IsLook_Allowed;
    private String RentHouse_Agent_Name;

    /**
     * Declared as the concrete ArrayList type, so its setter accepts only an ArrayList, while
     * listMarks accepts any List.
     */
    private ArrayList<String> listScanImage;

    /**
     * Returns the stored list itself, not a copy, so adding or removing through the result changes
     * this record.
     */
    public ArrayList<String> getListScanImage() {
        return listScanImage;
    }

    public void setListScanImage(ArrayList<String> listScanImage) {
        this.listScanImage = listScanImage;
    }

    public String getRentHouse_Agent_Name() {
        return RentHouse_Agent_Name;
    }

    public void setRentHouse_Agent_Name(String rentHouse_Agent_Name) {
        RentHouse_Agent_Name = rentHouse_Agent_Name;
    }

    public String getIsLook_Allowed() {
        return IsLook_Allowed;
    }

    public void setIsLook_Allowed(String isLook_Allowed) {
        IsLook_Allowed = isLook_Allowed;
    }

    public int getRentHouse_OriginType() {
        return RentHouse_OriginType;
    }

    public void setRentHouse_OriginType(int rentHouse_OriginType) {
        RentHouse_OriginType = rentHouse_OriginType;
    }

    public String getRentHouse_IsExclusive() {
        return RentHouse_IsExclusive;
    }

    public void setRentHouse_IsExclusive(String rentHouse_IsExclusive) {
        RentHouse_IsExclusive = rentHouse_IsExclusive;
    }



    public int getRentHouse_Id() {
        return RentHouse_Id;
    }

    public void setRentHouse_Id(int rentHouse_Id) {
        RentHouse_Id = rentHouse_Id;
    }

    public int getRentHouse_User_Id() {
        return RentHouse_User_Id;
    }

    public void setRentHouse_User_Id(int rentHouse_User_Id) {
        RentHouse_User_Id = rentHouse_User_Id;
    }

    public String getRentHouse_User_NickName() {
        return RentHouse_User_NickName;
    }

    public void setRentHouse_User_NickName(String rentHouse_User_NickName) {
        RentHouse_User_NickName = rentHouse_User_NickName;
    }

    public String getSecHousing_User_EmName() {
        return SecHousing_User_EmName;
    }

    public void setSecHousing_User_EmName(String secHousing_User_EmName) {
        SecHousing_User_EmName = secHousing_User_EmName;
    }

    public String getSecHousing_User_Mobile() {
        return SecHousing_User_Mobile;
    }

    public void setSecHousing_User_Mobile(String secHousing_User_Mobile) {
        SecHousing_User_Mobile = secHousing_User_Mobile;
    }

    public String getRentHouse_Name() {
        return RentHouse_Name;
    }

    public void setRentHouse_Name(String rentHouse_Name) {
        RentHouse_Name = rentHouse_Name;
    }

    public int getRentHouse_Agent_Id() {
        return RentHouse_Agent_Id;
    }

    public void setRentHouse_Agent_Id(int rentHouse_Agent_Id) {
        RentHouse_Agent_Id = rentHouse_Agent_Id;
    }

    public float getRentHouse_SpecificArea() {
        return RentHouse_SpecificArea;
    }

    public void setRentHouse_SpecificArea(float rentHouse_SpecificArea) {
        RentHouse_SpecificArea = rentHouse_SpecificArea;
    }

    public float getRentHouse_RentPrice() {
        return RentHouse_RentPrice;
    }

    public void setRentHouse_RentPrice(float rentHouse_RentPrice) {
        RentHouse_RentPrice = rentHouse_RentPrice;
    }

    public String getRentHouse_Describe() {
        return RentHouse_Describe;
    }

    public void setRentHouse_Describe(String rentHouse_Describe) {
        RentHouse_Describe = rentHouse_Describe;
    }

    public String getRentHouse_Fangxing() {
        return RentHouse_Fangxing;
    }

    public void setRentHouse_Fangxing(String rentHouse_Fangxing) {
        RentHouse_Fangxing = rentHouse_Fangxing;
    }

    public int getRentHouse_FlushCount() {
        return RentHouse_FlushCount;
    }

    public void setRentHouse_FlushCount(int rentHouse_FlushCount) {
        RentHouse_FlushCount = rentHouse_FlushCount;
    }

    public String getRentHouse_FlushTime() {
        return RentHouse_FlushTime;
    }

    public void setRentHouse_FlushTime(String rentHouse_FlushTime) {
        RentHouse_FlushTime = rentHouse_FlushTime;
    }

    public String getRentHouse_Contract() {
        return RentHouse_Contract;
    }

    public void setRentHouse_Contract(String rentHouse_Contract) {
        RentHouse_Contract = rentHouse_Contract;
    }

    public String getRentHouse_RentType() {
        return RentHouse_RentType;
    }

    public void setRentHouse_RentType(String rentHouse_RentType) {
        RentHouse_RentType = rentHouse_RentType;
    }

    public List<MarksData> getListMarks() {
        return listMarks;
    }

    /**
     * Stores the caller's list by reference; later edits to that list show up here, and passing
     * null clears the field.
     */
    public void setListMarks(List<MarksData> listMarks) {
        this.listMarks = listMarks;
    }

    public int getCollect_Id() {
        return Collect_Id;
    }

    public void setCollect_Id(int collect_Id) {
        Collect_Id = collect_Id;
    }
}
