/*
 * Holds a user ID and a user class for a count request on BaseJson; the getter and setter names
 * keep the field spellings userid and use_class as written.
 */
package com.belvetor.houseapp.jsonparams;

/**
 * 查看联系方式申请条数
 **/
public class GetUserViewMsgCount extends BaseJson {
    private int userid;       //用户ID
    private int use_class;    //用户类别

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public int getUse_class() {
        return use_class;
    }

    public void setUse_class(int use_class) {
        this.use_class = use_class;
    }
}
