/*
 * Holds a user ID and a page number as a request object on BaseJson; each getter returns what its
 * setter stored, and unset ints read as 0.
 */
package com.belvetor.houseapp.jsonparams;

/**
 * 我的求购/求租列表
 **/
public class DemandBuySecJson extends BaseJson {
    private int userId;       //用户ID
    private int pageIndex;    //页码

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
