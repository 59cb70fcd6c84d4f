/*
 * Carries a page number in a request object built on BaseJson; it stays 0 until setPageIndex runs.
 */
package com.belvetor.houseapp.jsonparams;

/**
 * 全部求购/求租信息
 **/
public class AllDemandSecJson extends BaseJson {
    private int pageIndex;    //页码

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }
}
