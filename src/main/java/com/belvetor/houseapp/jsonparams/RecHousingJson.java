/*
 * Holds a user ID, a company ID, a listing status and a page number as a request object on
 * BaseJson. Every field is an int that defaults to 0, and each getter returns exactly what its
 * setter stored, with no check on status.
 */
package com.belvetor.houseapp.jsonparams;

/**
 * 经纪人/公司发布的房源列表
 **/
public class RecHousingJson extends BaseJson {
    private int userId;       //用户ID
    private int agentId;      //公司ID
    private int status;       //房源状态
    private int pageIndex;    //页码

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public int getAgentId() {
        return agentId;
    }

    public void setAgentId(int agentId) {
        this.agentId = agentId;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }
}
