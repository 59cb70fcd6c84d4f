/*
 * Carries the values for updating one saved-user record: its id, an intent-detail string and a
 * status int, plus the inherited version. Each is read and assigned directly with no checks. The
 * status range is not enforced here, so any int, including a negative one, is kept as given.
 */
package com.belvetor.houseapp.jsonparams;

/**
 * 修改用户收藏
 **/
public class UpdateAgentCollectUserson extends BaseJson {
    private int collectUser_Id;                 //要修改的用户收藏ID
    private String collectUser_Intent_Detail;   //用户意向条件参数
    private int collectUser_Status;             //用户关注进度

    public int getCollectUser_Id() {
        return collectUser_Id;
    }

    public void setCollectUser_Id(int collectUser_Id) {
        this.collectUser_Id = collectUser_Id;
    }

    public String getCollectUser_Intent_Detail() {
        return collectUser_Intent_Detail;
    }

    public void setCollectUser_Intent_Detail(String collectUser_Intent_Detail) {
        this.collectUser_Intent_Detail = collectUser_Intent_Detail;
    }

    public int getCollectUser_Status() {
        return collectUser_Status;
    }

    public void setCollectUser_Status(int collectUser_Status) {
        this.collectUser_Status = collectUser_Status;
    }
}
