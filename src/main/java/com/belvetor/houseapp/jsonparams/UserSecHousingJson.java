/*
 * Holds a user ID and a page number for a saved-listings request on BaseJson; userid keeps its
 * lowercase spelling in the accessors.
 */
package com.belvetor.houseapp.jsonparams;

/**
 * 用户收藏的房源列表
 **/
public class UserSecHousingJson extends BaseJson {
    private int userid;       //用户ID
    private int pageIndex;    //页码

    public int getUserid() {
        return userid;
    }

    public void setUserid(int userid) {
        this.userid = userid;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }
}
