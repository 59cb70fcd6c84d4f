/*
 * Holds an id and a status as ints, both 0 until set; unlike the neighbouring parameter classes it
 * does not extend BaseJson.
 */
package com.belvetor.houseapp.jsonparams;

/**
 * Functions:修改出租房源状态
 */
public class UpdateRentHouseJson {
	private int rentHouse_Id;
	private int rentHouse_Status;
	public int getRentHouse_Id() {
		return rentHouse_Id;
	}
	public void setRentHouse_Id(int rentHouse_Id) {
		this.rentHouse_Id = rentHouse_Id;
	}
	public int getRentHouse_Status() {
		return rentHouse_Status;
	}
	public void setRentHouse_Status(int rentHouse_Status) {
		this.rentHouse_Status = rentHouse_Status;
	}
}
