/*
 * Request parameters holding a record id and an update-type code on top of BaseJson; both ints
 * stay 0 unless set.
 */
package com.belvetor.houseapp.jsonparams;

/**
 * Functions:修改租房需求状态
 */
public class UpdateDemandRentSecJson extends BaseJson{
	private int demandRentSec_Id;
	private int updateType;
	public int getDemandRentSec_Id() {
		return demandRentSec_Id;
	}
	public void setDemandRentSec_Id(int demandRentSec_Id) {
		this.demandRentSec_Id = demandRentSec_Id;
	}
	public int getUpdateType() {
		return updateType;
	}
	public void setUpdateType(int updateType) {
		this.updateType = updateType;
	}
}
