/*
 * Request parameters holding a record id and an update-type code on top of BaseJson; both ints
 * stay 0 until their setters are called.
 */
package com.belvetor.houseapp.jsonparams;

/**
 * Functions:修改买房需求状态
 */
public class UpdateDemandBuySecJson extends BaseJson{
	
	private int demandBuySec_Id;
	private int updateType;
	public int getDemandBuySec_Id() {
		return demandBuySec_Id;
	}
	public void setDemandBuySec_Id(int demandBuySec_Id) {
		this.demandBuySec_Id = demandBuySec_Id;
	}
	public int getUpdateType() {
		return updateType;
	}
	public void setUpdateType(int updateType) {
		this.updateType = updateType;
	}

}
