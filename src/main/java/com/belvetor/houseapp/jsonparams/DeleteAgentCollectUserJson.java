/*
 * Holds a single id-list string plus the inherited version. The string, for example "3,7,12", is
 * stored whole and never split or checked here.
 */
package com.belvetor.houseapp.jsonparams;

/**
 * 批量删除收藏
 **/
public class DeleteAgentCollectUserJson extends BaseJson {
    private String strCollectUser_Id;       //要删除收藏用户列表，以逗号分开

    public String getStrCollectUser_Id() {
        return strCollectUser_Id;
    }

    public void setStrCollectUser_Id(String strCollectUser_Id) {
        this.strCollectUser_Id = strCollectUser_Id;
    }
}
