/*
 * Holds the four int values of one view-request submission, plus the inherited version. The house
 * id is read together with the class flag, since the id alone does not say which listing kind it
 * belongs to. Each field has a plain getter and setter with no checks.
 */
package com.belvetor.houseapp.jsonparams;

/**
 * 提交预览请求
 **/
public class AddUserApplyViewMsg extends BaseJson {
    private int applyViewMsg_User_Id;       //用户ID
    private int applyViewMsg_HouseId;       //二手房/出租房ID
    /**
     * Any int is accepted; the values that select each listing kind are not defined here, and 0 is
     * the starting value.
     */
    private int applyViewMsg_Class;         //二手房/出租房标记
    private int applyViewMsg_Agent_UserId;  //代理人ID


    public int getApplyViewMsg_Agent_UserId() {
        return applyViewMsg_Agent_UserId;
    }

    public void setApplyViewMsg_Agent_UserId(int applyViewMsg_Agent_UserId) {
        this.applyViewMsg_Agent_UserId = applyViewMsg_Agent_UserId;
    }

    public int getApplyViewMsg_Class() {
        return applyViewMsg_Class;
    }

    public void setApplyViewMsg_Class(int applyViewMsg_Class) {
        this.applyViewMsg_Class = applyViewMsg_Class;
    }

    public int getApplyViewMsg_HouseId() {
        return applyViewMsg_HouseId;
    }

    public void setApplyViewMsg_HouseId(int applyViewMsg_HouseId) {
        this.applyViewMsg_HouseId = applyViewMsg_HouseId;
    }

    public int getApplyViewMsg_User_Id() {
        return applyViewMsg_User_Id;
    }

    public void setApplyViewMsg_User_Id(int applyViewMsg_User_Id) {
        this.applyViewMsg_User_Id = applyViewMsg_User_Id;
    }

}
