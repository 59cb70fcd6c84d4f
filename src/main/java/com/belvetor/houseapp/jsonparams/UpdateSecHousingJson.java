/*
 * Request parameters holding a record id and a status code on top of BaseJson; both ints default
 * to 0 when never set.
 */
package com.belvetor.houseapp.jsonparams;

/**
 * Functions:更新房源状态
 */
public class UpdateSecHousingJson extends BaseJson{
	private int secHousing_Id;
	private int secHousing_Status;
	public int getSecHousing_Id() {
		return secHousing_Id;
	}
	public void setSecHousing_Id(int secHousing_Id) {
		this.secHousing_Id = secHousing_Id;
	}
	public int getSecHousing_Status() {
		return secHousing_Status;
	}
	public void setSecHousing_Status(int secHousing_Status) {
		this.secHousing_Status = secHousing_Status;
	}
}
