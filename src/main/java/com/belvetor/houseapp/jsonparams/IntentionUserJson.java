/*
 * Holds a search mode, an ID and a page number as a request object on BaseJson; setSearchType
 * takes any int, so nothing here keeps searchType to 1 or 2, and the meaning of userId follows
 * that mode.
 */
package com.belvetor.houseapp.jsonparams;

/**
 * 意向客户列表
 **/
public class IntentionUserJson extends BaseJson {
    private int searchType;    //1=按用户 2=按经纪人
    private int userId;        //用户ID或公司ID
    private int pageIndex;     //页码

    public int getSearchType() {
        return searchType;
    }

    public void setSearchType(int searchType) {
        this.searchType = searchType;
    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }
}
