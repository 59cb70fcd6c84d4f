/*
 * Carries one id-list string plus the inherited version. A value like "5,9" stays a single string,
 * with no splitting or validation here.
 */
package com.belvetor.houseapp.jsonparams;

/**
 * 删除用户预览
 **/
public class DeleteUserApplyViewMsgJson extends BaseJson {

    private String strApplyViewMsg_Id;      //要删除预览提交的ID以逗号分开

    public String getStrApplyViewMsg_Id() {
        return strApplyViewMsg_Id;
    }

    public void setStrApplyViewMsg_Id(String strApplyViewMsg_Id) {
        this.strApplyViewMsg_Id = strApplyViewMsg_Id;
    }
}
