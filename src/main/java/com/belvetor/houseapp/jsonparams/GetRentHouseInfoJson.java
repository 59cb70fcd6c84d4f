/*
 * Carries one rental listing id plus the inherited version; the id reads 0 until it is set.
 */
package com.belvetor.houseapp.jsonparams;

/**
 * 获取rent详情
 **/
public class GetRentHouseInfoJson extends BaseJson {
    private int rentHouse_Id;       //平台房屋Id

    public int getRentHouse_Id() {
        return rentHouse_Id;
    }

    public void setRentHouse_Id(int rentHouse_Id) {
        this.rentHouse_Id = rentHouse_Id;
    }
}
