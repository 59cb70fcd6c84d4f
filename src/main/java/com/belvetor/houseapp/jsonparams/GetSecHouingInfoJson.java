/*
 * Carries one second-hand listing id plus the inherited version; the id reads 0 until it is set.
 */
package com.belvetor.houseapp.jsonparams;

/**
 * 获取二手房详情
 **/
public class GetSecHouingInfoJson extends BaseJson {
    private int secHousing_Id;      //平台房屋Id

    public int getSecHousing_Id() {
        return secHousing_Id;
    }

    public void setSecHousing_Id(int secHousing_Id) {
        this.secHousing_Id = secHousing_Id;
    }
}
