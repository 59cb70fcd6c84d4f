/*
 * Gathers every value for adding or editing a rental listing in one bean: owner, agent and area
 * ids, layout, size, rent, descriptive text, an image list, twelve room-facility strings, four
 * building strings and a check code, plus the inherited version. Each field has exactly one getter
 * and one setter that read or assign it directly, with no validation or conversion. Any rule on
 * the values therefore lives with the callers. Unset ints read 0, floats 0.0, and strings or the
 * list null.
 */
package com.belvetor.houseapp.jsonparams;

import java.io.Serializable;
import java.util.List;

/**
 * Rent
 **/
public class AddRentHouseJson extends BaseJson implements Serializable {
    /**
     * BaseJson is not Serializable, so Java serialization writes only the fields declared in this
     * class. On reading back, BaseJson's no-arg constructor runs, so version returns to 1.0F even
     * if it was set to 2.0F before writing.
     */
    private int rentHouse_Id;                               //房屋出租房屋ID
    private int rentHouse_User_Id;                          //房屋出租房屋属用户ID
    /**
     * The second-hand bean starts its origin type at 1, but this field starts at 0 when not set.
     */
    private int rentHouse_OriginType;                       //房屋出租房屋来源
    private int rentHouse_Area_Id;                          //房屋出租房屋区号ID
    private int rentHouse_Agent_Id;                         //房屋出租房屋代理人ID
    private String rentHouse_OwnerName;                     //房屋出租房屋户主名称
    private String rentHouse_OwnerTel;                      //房屋出租房屋户主电话
    /**
     * The setter stores the caller's list object itself, so later changes to that list show up
     * here. List is not Serializable, so Java serialization succeeds only if the list set here is
     * of a serializable class such as ArrayList. A non-serializable list makes writeObject throw
     * NotSerializableException.
     */
    private List<String> listRentHouse_ScanImage;           //房屋出租房屋图实
    private String rentHouse_FangxingId;                    //房屋出租房屋户型ID
    /**
     * A float keeps about seven significant digits; 85.5 is held exactly, but many decimal areas
     * are rounded to the nearest float.
     */
    private float rentHouse_SpecificArea;                   //房屋出租房屋具体面积
    /**
     * Also a float: 3500.5 is stored exactly, but amounts with more than about seven significant
     * digits lose their last digits.
     */
    private float rentHouse_RentPrice;                      //房屋出租房屋租金金额
    private String rentHouse_Marks;                         //房屋出租房屋描述参数
    private String rentHouse_Describe;                      //房屋出租房屋详图
    /**
     * Plain int with 0 as the starting value; no ordering is applied within this class.
     */
    private int rentHouse_DefaultOrder;                     //房屋出租房屋手动指定排序
    private String rentHouse_RentType;                      //房屋出租房屋出租类型
    private String rentHouse_Contract;                      //房屋出租房屋租期
    /**
     * Set separately from rentHouse_Area_Id, so nothing here keeps the name and the id consistent.
     */
    private String rentHouse_Area_Name;                     //房屋出租房屋区号
    //房间设施
    private String roomFacilities_Bed;                      //床
    private String roomFacilities_Washer;                   //洗衣机
    private String roomFacilities_Broadband;                //宽带
    private String roomFacilities_Air;                      //空调
    private String roomFacilities_TV;                       //电视
    private String roomFacilities_Refrigerator;             //冰箱
    private String roomFacilities_Cupboard;                 //衣柜
    private String roomFacilities_Heater;                   //热水器
    private String roomFacilities_Sofa;                     //沙发
    private String roomFacilities_Desk;                     //书桌
    private String roomFacilities_Cook;                     //厨房
    private String roomFacilities_Balcony;                  //阳台
    //楼房信息
    private String rentHouse_FloorsTypes;                   //楼层
    private String rentHouse_Decorate;                      //装修
    private String rentHouse_Toward;                        //朝向
    private String rentHouse_HousingTypes;                  //房屋类型
    /**
     * No serialVersionUID is declared, so the JVM derives one from the class shape. Adding or
     * removing a field changes it, and bytes written under the old shape then fail to load with
     * InvalidClassException.
     */
    private String checkCode;

    /**
     * Returns the stored id with no lookup; it is 0 if setRentHouse_Id was never called.
     */
    public int getRentHouse_Id() {
        return rentHouse_Id;
    }

    public void setRentHouse_Id(int rentHouse_Id) {
        this.rentHouse_Id = rentHouse_Id;
    }

    public int getRentHouse_User_Id() {
        return rentHouse_User_Id;
    }

    public void setRentHouse_User_Id(int rentHouse_User_Id) {
        this.rentHouse_User_Id = rentHouse_User_Id;
    }

    public int getRentHouse_OriginType() {
        return rentHouse_OriginType;
    }

    public void setRentHouse_OriginType(int rentHouse_OriginType) {
        this.rentHouse_OriginType = rentHouse_OriginType;
    }

    public int getRentHouse_Area_Id() {
        return rentHouse_Area_Id;
    }

    public void setRentHouse_Area_Id(int rentHouse_Area_Id) {
        this.rentHouse_Area_Id = rentHouse_Area_Id;
    }

    public int getRentHouse_Agent_Id() {
        return rentHouse_Agent_Id;
    }

    public void setRentHouse_Agent_Id(int rentHouse_Agent_Id) {
        this.rentHouse_Agent_Id = rentHouse_Agent_Id;
    }

    public String getRentHouse_OwnerName() {
        return rentHouse_OwnerName;
    }

    public void setRentHouse_OwnerName(String rentHouse_OwnerName) {
        this.rentHouse_OwnerName = rentHouse_OwnerName;
    }

    public String getRentHouse_OwnerTel() {
        return rentHouse_OwnerTel;
    }

    public void setRentHouse_OwnerTel(String rentHouse_OwnerTel) {
        this.rentHouse_OwnerTel = rentHouse_OwnerTel;
    }

    /**
     * Returns the very list last passed to the setter, so a caller that adds to it changes this
     * object's contents too.
     */
    public List<String> getListRentHouse_ScanImage() {
        return listRentHouse_ScanImage;
    }

    /**
     * Stores the reference without copying; passing null clears the images.
     */
    public void setListRentHouse_ScanImage(List<String> listRentHouse_ScanImage) {
        this.listRentHouse_ScanImage = listRentHouse_ScanImage;
    }

    public String getRentHouse_FangxingId() {
        return rentHouse_FangxingId;
    }

    public void setRentHouse_FangxingId(String rentHouse_FangxingId) {
        this.rentHouse_FangxingId = rentHouse_FangxingId;
    }

    public float getRentHouse_SpecificArea() {
        return rentHouse_SpecificArea;
    }

    public void setRentHouse_SpecificArea(float rentHouse_SpecificArea) {
        this.rentHouse_SpecificArea = rentHouse_SpecificArea;
    }

    /**
     * Returns 0.0 when the rent was never set, the same as an explicit zero rent.
     */
    public float getRentHouse_RentPrice() {
        return rentHouse_RentPrice;
    }

    public void setRentHouse_RentPrice(float rentHouse_RentPrice) {
        this.rentHouse_RentPrice = rentHouse_RentPrice;
    }

    public String getRentHouse_Marks() {
        return rentHouse_Marks;
    }

    public void setRentHouse_Marks(String rentHouse_Marks) {
        this.rentHouse_Marks = rentHouse_Marks;
    }

    public String getRentHouse_Describe() {
        return rentHouse_Describe;
    }

    public void setRentHouse_Describe(String rentHouse_Describe) {
        this.rentHouse_Describe = rentHouse_Describe;
    }

    public int getRentHouse_DefaultOrder() {
        return rentHouse_DefaultOrder;
    }

    public void setRentHouse_DefaultOrder(int rentHouse_DefaultOrder) {
        this.rentHouse_DefaultOrder = rentHouse_DefaultOrder;
    }

    /**
     * Rent type is free text here, unlike the int fields, so no numeric range applies.
     */
    public String getRentHouse_RentType() {
        return rentHouse_RentType;
    }

    public void setRentHouse_RentType(String rentHouse_RentType) {
        this.rentHouse_RentType = rentHouse_RentType;
    }

    /**
     * The lease term is also carried as text; no period is parsed or checked.
     */
    public String getRentHouse_Contract() {
        return rentHouse_Contract;
    }

    public void setRentHouse_Contract(String rentHouse_Contract) {
        this.rentHouse_Contract = rentHouse_Contract;
    }

    /**
     * Returned as stored; this class never recomputes it when other fields change.
     */
    public String getCheckCode() {
        return checkCode;
    }

    public void setCheckCode(String checkCode) {
        this.checkCode = checkCode;
    }

    /**
     * Returns the text set for the bed, or null if none was set; the same holds for every facility
     * getter down to getRoomFacilities_Balcony.
     */
    public String getRoomFacilities_Bed() {
        return roomFacilities_Bed;
    }

    public void setRoomFacilities_Bed(String roomFacilities_Bed) {
        this.roomFacilities_Bed = roomFacilities_Bed;
    }

    public String getRoomFacilities_Washer() {
        return roomFacilities_Washer;
    }

    public void setRoomFacilities_Washer(String roomFacilities_Washer) {
        this.roomFacilities_Washer = roomFacilities_Washer;
    }

    public String getRoomFacilities_Broadband() {
        return roomFacilities_Broadband;
    }

    public void setRoomFacilities_Broadband(String roomFacilities_Broadband) {
        this.roomFacilities_Broadband = roomFacilities_Broadband;
    }

    public String getRoomFacilities_Air() {
        return roomFacilities_Air;
    }

    public void setRoomFacilities_Air(String roomFacilities_Air) {
        this.roomFacilities_Air = roomFacilities_Air;
    }

    public String getRoomFacilities_TV() {
        return roomFacilities_TV;
    }

    public void setRoomFacilities_TV(String roomFacilities_TV) {
        this.roomFacilities_TV = roomFacilities_TV;
    }

    public String getRoomFacilities_Refrigerator() {
        return roomFacilities_Refrigerator;
    }

    public void setRoomFacilities_Refrigerator(String roomFacilities_Refrigerator) {
        this.roomFacilities_Refrigerator = roomFacilities_Refrigerator;
    }

    public String getRoomFacilities_Cupboard() {
        return roomFacilities_Cupboard;
    }

    public void setRoomFacilities_Cupboard(String roomFacilities_Cupboard) {
        this.roomFacilities_Cupboard = roomFacilities_Cupboard;
    }

    public String getRoomFacilities_Heater() {
        return roomFacilities_Heater;
    }

    public void setRoomFacilities_Heater(String roomFacilities_Heater) {
        this.roomFacilities_Heater = roomFacilities_Heater;
    }

    public String getRoomFacilities_Sofa() {
        return roomFacilities_Sofa;
    }

    public void setRoomFacilities_Sofa(String roomFacilities_Sofa) {
        this.roomFacilities_Sofa = roomFacilities_Sofa;
    }

    public String getRoomFacilities_Desk() {
        return roomFacilities_Desk;
    }

    public void setRoomFacilities_Desk(String roomFacilities_Desk) {
        this.roomFacilities_Desk = roomFacilities_Desk;
    }

    public String getRoomFacilities_Cook() {
        return roomFacilities_Cook;
    }

    public void setRoomFacilities_Cook(String roomFacilities_Cook) {
        this.roomFacilities_Cook = roomFacilities_Cook;
    }

    public String getRoomFacilities_Balcony() {
        return roomFacilities_Balcony;
    }

    public void setRoomFacilities_Balcony(String roomFacilities_Balcony) {
        this.roomFacilities_Balcony = roomFacilities_Balcony;
    }

    /**
     * Returns the floor text unchanged; it is not parsed into a number here.
     */
    public String getRentHouse_FloorsTypes() {
        return rentHouse_FloorsTypes;
    }

    public void setRentHouse_FloorsTypes(String rentHouse_FloorsTypes) {
        this.rentHouse_FloorsTypes = rentHouse_FloorsTypes;
    }

    public String getRentHouse_Decorate() {
        return rentHouse_Decorate;
    }

    public void setRentHouse_Decorate(String rentHouse_Decorate) {
        this.rentHouse_Decorate = rentHouse_Decorate;
    }

    public String getRentHouse_Toward() {
        return rentHouse_Toward;
    }

    public void setRentHouse_Toward(String rentHouse_Toward) {
        this.rentHouse_Toward = rentHouse_Toward;
    }

    public String getRentHouse_HousingTypes() {
        return rentHouse_HousingTypes;
    }

    public void setRentHouse_HousingTypes(String rentHouse_HousingTypes) {
        this.rentHouse_HousingTypes = rentHouse_HousingTypes;
    }

    public String getRentHouse_Area_Name() {
        return rentHouse_Area_Name;
    }

    /**
     * Setting the name leaves rentHouse_Area_Id as it was.
     */
    public void setRentHouse_Area_Name(String rentHouse_Area_Name) {
        this.rentHouse_Area_Name = rentHouse_Area_Name;
    }
}
