/*
 * Holds a community-name keyword and a page number as a request object on BaseJson; areaName stays
 * null and pageIndex 0 until their setters run.
 */
package com.belvetor.houseapp.jsonparams;

/**
 * 小区列表
 **/
public class AreaCommunityJson extends BaseJson {
    private String areaName;    //小区名称关键字
    private int pageIndex;      //页码

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }
}
