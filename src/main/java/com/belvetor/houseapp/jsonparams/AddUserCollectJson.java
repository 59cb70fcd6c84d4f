/*
 * Carries the three int values for adding a saved item, with plain accessors and no checks. It
 * does not extend BaseJson, so unlike most request beans here it has no version field.
 */
package com.belvetor.houseapp.jsonparams;

/**
 * 添加用户收藏
 **/
public class AddUserCollectJson {
    private int userid;             //收藏房屋用户ID
    private int valueId;            //被收藏的ID
    private int collect_Class;      //被收藏的类型

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public int getValueId() {
        return valueId;
    }

    public void setValueId(int valueId) {
        this.valueId = valueId;
    }

    public int getCollect_Class() {
        return collect_Class;
    }

    public void setCollect_Class(int collect_Class) {
        this.collect_Class = collect_Class;
    }
}
