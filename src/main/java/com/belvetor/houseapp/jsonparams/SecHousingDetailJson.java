/*
 * Holds a user ID and a second-hand house ID as a request object on BaseJson; both ints default to
 * 0, and the accessors keep the secHousing_Id spelling.
 */
package com.belvetor.houseapp.jsonparams;

/**
 * 二手房详情
 **/
public class SecHousingDetailJson extends BaseJson {
    private int userId;           //用户ID
    private int secHousing_Id;    //二手房ID

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getSecHousing_Id() {
        return secHousing_Id;
    }

    public void setSecHousing_Id(int secHousing_Id) {
        this.secHousing_Id = secHousing_Id;
    }
}
