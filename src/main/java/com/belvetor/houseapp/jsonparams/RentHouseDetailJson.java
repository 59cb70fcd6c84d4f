/*
 * Holds a user ID and a rental-house ID as a request object on BaseJson; both ints default to 0,
 * and the accessors keep the rentHouse_Id spelling.
 */
package com.belvetor.houseapp.jsonparams;

/**
 * 出租房详情
 **/
public class RentHouseDetailJson extends BaseJson {
    private int userId;          //用户ID
    private int rentHouse_Id;    //出租房ID

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getRentHouse_Id() {
        return rentHouse_Id;
    }

    public void setRentHouse_Id(int rentHouse_Id) {
        this.rentHouse_Id = rentHouse_Id;
    }
}
