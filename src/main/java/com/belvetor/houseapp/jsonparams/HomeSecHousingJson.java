/*
 * Holds a user ID and a page number as a request object on BaseJson; the accessors getUser_Id and
 * setUser_Id keep the field's underscore spelling.
 */
package com.belvetor.houseapp.jsonparams;

/**
 * 首页推荐二手房列表
 **/
public class HomeSecHousingJson extends BaseJson {
    private int user_Id;      //用户ID
    private int pageIndex;    //页码

    public int getUser_Id() {
        return user_Id;
    }

    public void setUser_Id(int user_Id) {
        this.user_Id = user_Id;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }
}
