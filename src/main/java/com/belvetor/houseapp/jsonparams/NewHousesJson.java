/*
 * Holds a keyword and a page number as a request object on BaseJson; keyword stays null until
 * setKeyword runs, and pageIndex starts at 0.
 */
package com.belvetor.houseapp.jsonparams;

/**
 * 新房列表
 **/
public class NewHousesJson extends BaseJson {
    private String keyword;    //关键字
    private int pageIndex;     //页码

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }
}
