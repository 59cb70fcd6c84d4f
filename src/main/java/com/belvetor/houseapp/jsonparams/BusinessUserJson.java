/*
 * Pairs a company ID with a page number as a request object on BaseJson; both ints default to 0,
 * and each getter returns its field unchanged.
 */
package com.belvetor.houseapp.jsonparams;

/**
 * 公司业务员列表
 **/
public class BusinessUserJson extends BaseJson {
    private int agentId;      //公司ID
    private int pageIndex;    //页码

    public int getAgentId() {
        return agentId;
    }

    public void setAgentId(int agentId) {
        this.agentId = agentId;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }
}
