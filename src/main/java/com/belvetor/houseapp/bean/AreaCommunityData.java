/*
 * Holds one area entry as an Area_Id, a name, Area_First text and an Area_Pid integer, each with a
 * getter and setter that store the value as given; unset ints read 0 and unset strings read null.
 */
package com.belvetor.houseapp.bean;

public class AreaCommunityData {

    private int Area_Id;
    private String Area_Name;
    private String Area_First;
    private int Area_Pid;

    public int getArea_Id() {
        return Area_Id;
    }

    public void setArea_Id(int Area_Id) {
        this.Area_Id = Area_Id;
    }

    public String getArea_Name() {
        return Area_Name;
    }

    public void setArea_Name(String Area_Name) {
        this.Area_Name = Area_Name;
    }

    public String getArea_First() {
        return Area_First;
    }

    public void setArea_First(String Area_First) {
        this.Area_First = Area_First;
    }

    public int getArea_Pid() {
        return Area_Pid;
    }

    public void setArea_Pid(int Area_Pid) {
        this.Area_Pid = Area_Pid;
    }
}
