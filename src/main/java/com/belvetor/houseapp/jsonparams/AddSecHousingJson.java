/*
 * Carries the values for adding or editing a second-hand sale listing: owner, agent and area ids,
 * area name, layout, size, total price, text fields, an image list, four building strings and a
 * check code, plus the inherited version. Every field has one getter and one setter that read or
 * assign it directly, with no checks or conversion. Unlike the rental bean, the origin type starts
 * at 1 rather than 0, and there are no room-facility fields.
 */
package com.belvetor.houseapp.jsonparams;

import java.io.Serializable;
import java.util.List;

/**
 * 新增二手房json
 **/
public class AddSecHousingJson extends BaseJson implements Serializable {
    /**
     * BaseJson is not Serializable, so Java serialization stores only these fields. A deserialized
     * copy gets version 1.0F again from BaseJson's constructor.
     */
    private int secHousing_Id;                              //二手房房屋ID
    private int secHousing_User_Id;                         //房屋所属用户ID
    /**
     * Starts at 1, so an object whose setter is never called holds 1, not 0;
     * setSecHousing_OriginType(0) is needed for it to hold 0.
     */
    private int secHousing_OriginType = 1;                  //房屋来源
    private int secHousing_Area_Id;                         //房屋区号ID
    /**
     * Kept apart from secHousing_Area_Id; setting one never updates the other.
     */
    private String secHousing_Area_Name;                    //房屋区名
    private int secHousing_Agent_Id;                        //房屋代理人ID
    private String secHousing_OwnerName;                    //户主名称
    private String secHousing_OwnerTel;                     //户主电话
    /**
     * Stored by reference. Java serialization of this object works only if the list set here is
     * itself serializable; a null list is written as null.
     */
    private List<String> listSecHousing_ScanImage;          //房屋图实
    private String secHousing_FangxingId;                   //房屋户型ID
    private float secHousing_SpecificArea;                  //房屋具体面积
    /**
     * A float keeps about seven significant digits, so 1234567.89 is stored as 1234567.875 and
     * larger totals lose precision.
     */
    private float secHousing_TotalPrice;                    //房屋总价金额
    private String secHousing_Marks;                        //房屋描述参数
    private String secHousing_Describe;                     //房屋详图
    private int secHousing_DefaultOrder;                    //手动指定排序
    private String secHousing_FloorsTypes;                  //楼层
    private String secHousing_Decorate;                     //装修
    private String secHousing_Toward;                       //朝向
    private String secHousing_HousingTypes;                 //房屋类型
    /**
     * No serialVersionUID is declared, so adding or removing a field changes the computed one and
     * previously serialized bytes no longer load.
     */
    private String checkCode;                               //加密之后的字符串

    public String getSecHousing_Area_Name() {
        return secHousing_Area_Name;
    }

    public void setSecHousing_Area_Name(String secHousing_Area_Name) {
        this.secHousing_Area_Name = secHousing_Area_Name;
    }

    public int getSecHousing_Id() {
        return secHousing_Id;
    }

    public void setSecHousing_Id(int secHousing_Id) {
        this.secHousing_Id = secHousing_Id;
    }

    public int getSecHousing_User_Id() {
        return secHousing_User_Id;
    }

    public void setSecHousing_User_Id(int secHousing_User_Id) {
        this.secHousing_User_Id = secHousing_User_Id;
    }

    /**
     * Returns 1 on a fresh object because of the field initializer.
     */
    public int getSecHousing_OriginType() {
        return secHousing_OriginType;
    }

    public void setSecHousing_OriginType(int secHousing_OriginType) {
        this.secHousing_OriginType = secHousing_OriginType;
    }

    public int getSecHousing_Area_Id() {
        return secHousing_Area_Id;
    }

    public void setSecHousing_Area_Id(int secHousing_Area_Id) {
        this.secHousing_Area_Id = secHousing_Area_Id;
    }

    public int getSecHousing_Agent_Id() {
        return secHousing_Agent_Id;
    }

    public void setSecHousing_Agent_Id(int secHousing_Agent_Id) {
        this.secHousing_Agent_Id = secHousing_Agent_Id;
    }

    public String getSecHousing_OwnerName() {
        return secHousing_OwnerName;
    }

    public void setSecHousing_OwnerName(String secHousing_OwnerName) {
        this.secHousing_OwnerName = secHousing_OwnerName;
    }

    public String getSecHousing_OwnerTel() {
        return secHousing_OwnerTel;
    }

    public void setSecHousing_OwnerTel(String secHousing_OwnerTel) {
        this.secHousing_OwnerTel = secHousing_OwnerTel;
    }

    /**
     * Returns the same list object the setter received, not a copy.
     */
    public List<String> getListSecHousing_ScanImage() {
        return listSecHousing_ScanImage;
    }

    public void setListSecHousing_ScanImage(List<String> listSecHousing_ScanImage) {
        this.listSecHousing_ScanImage = listSecHousing_ScanImage;
    }

    public String getSecHousing_FangxingId() {
        return secHousing_FangxingId;
    }

    public void setSecHousing_FangxingId(String secHousing_FangxingId) {
        this.secHousing_FangxingId = secHousing_FangxingId;
    }

    public float getSecHousing_SpecificArea() {
        return secHousing_SpecificArea;
    }

    public void setSecHousing_SpecificArea(float secHousing_SpecificArea) {
        this.secHousing_SpecificArea = secHousing_SpecificArea;
    }

    public float getSecHousing_TotalPrice() {
        return secHousing_TotalPrice;
    }

    public void setSecHousing_TotalPrice(float secHousing_TotalPrice) {
        this.secHousing_TotalPrice = secHousing_TotalPrice;
    }

    public String getSecHousing_Marks() {
        return secHousing_Marks;
    }

    public void setSecHousing_Marks(String secHousing_Marks) {
        this.secHousing_Marks = secHousing_Marks;
    }

    public String getSecHousing_Describe() {
        return secHousing_Describe;
    }

    public void setSecHousing_Describe(String secHousing_Describe) {
        this.secHousing_Describe = secHousing_Describe;
    }

    public int getSecHousing_DefaultOrder() {
        return secHousing_DefaultOrder;
    }

    public void setSecHousing_DefaultOrder(int secHousing_DefaultOrder) {
        this.secHousing_DefaultOrder = secHousing_DefaultOrder;
    }

    /**
     * Returned as stored; nothing here recomputes it after other setters run.
     */
    public String getCheckCode() {
        return checkCode;
    }

    public void setCheckCode(String checkCode) {
        this.checkCode = checkCode;
    }

    public String getSecHousing_FloorsTypes() {
        return secHousing_FloorsTypes;
    }

    public void setSecHousing_FloorsTypes(String secHousing_FloorsTypes) {
        this.secHousing_FloorsTypes = secHousing_FloorsTypes;
    }

    public String getSecHousing_Decorate() {
        return secHousing_Decorate;
    }

    public void setSecHousing_Decorate(String secHousing_Decorate) {
        this.secHousing_Decorate = secHousing_Decorate;
    }

    public String getSecHousing_Toward() {
        return secHousing_Toward;
    }

    public void setSecHousing_Toward(String secHousing_Toward) {
        this.secHousing_Toward = secHousing_Toward;
    }

    public String getSecHousing_HousingTypes() {
        return secHousing_HousingTypes;
    }

    /**
     * Housing type is free text and is checked nowhere in this class.
     */
    public void setSecHousing_HousingTypes(String secHousing_HousingTypes) {
        this.secHousing_HousingTypes = secHousing_HousingTypes;
    }
}
