/*
 * Holds one area's numeric id and display name, with a getter and setter for each field.
 */
package com.belvetor.houseapp.bean;

/**
 * 区域
 */
public class AreaData {
    private int Area_Id;            //区域ID
    private String Area_Name;       //区域名称

    public int getArea_Id() {
        return Area_Id;
    }

    public void setArea_Id(int area_Id) {
        Area_Id = area_Id;
    }

    public String getArea_Name() {
        return Area_Name;
    }

    public void setArea_Name(String area_Name) {
        Area_Name = area_Name;
    }
}
