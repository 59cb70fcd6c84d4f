/*
 * Holds the filter for an agent's saved prospect list as a request object on BaseJson: the agent's
 * user ID, a follow-up status, a keyword and a page number. The ints default to 0 and keyword to
 * null, the accessors keep the collectUser_ prefixed names, and no setter checks its value.
 */
package com.belvetor.houseapp.jsonparams;

/**
 * 经纪人收藏的意向用户列表
 **/
public class UserAgentCollectUserJson extends BaseJson {
    private int collectUser_Agent_UserId;    //经纪人用户ID
    private int collectUser_Status;          //关注进度
    private String keyword;                  //关键字
    private int pageIndex;                   //页码

    public int getCollectUser_Agent_UserId() {
        return collectUser_Agent_UserId;
    }

    public void setCollectUser_Agent_UserId(int collectUser_Agent_UserId) {
        this.collectUser_Agent_UserId = collectUser_Agent_UserId;
    }

    public int getCollectUser_Status() {
        return collectUser_Status;
    }

    public void setCollectUser_Status(int collectUser_Status) {
        this.collectUser_Status = collectUser_Status;
    }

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
