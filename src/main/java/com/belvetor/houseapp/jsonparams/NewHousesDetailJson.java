/*
 * Holds a user ID and a new-house ID as a request object on BaseJson; both ints default to 0, and
 * the accessors keep the newHouses_Id spelling.
 */
package com.belvetor.houseapp.jsonparams;

/**
 * 新房详情
 **/
public class NewHousesDetailJson extends BaseJson {
    private int userId;          //用户ID
    private int newHouses_Id;    //新房ID

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getNewHouses_Id() {
        return newHouses_Id;
    }

    public void setNewHouses_Id(int newHouses_Id) {
        this.newHouses_Id = newHouses_Id;
    }
}
