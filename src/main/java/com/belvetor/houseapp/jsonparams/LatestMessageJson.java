/*
 * Carries one time string plus the inherited version; the time's format is neither parsed nor
 * checked here.
 */
package com.belvetor.houseapp.jsonparams;

/**
 * Message
 **/
public class LatestMessageJson extends BaseJson {
    private String lastShowTime;                //最后一条显示时间

    public String getLastShowTime() {
        return lastShowTime;
    }

    public void setLastShowTime(String lastShowTime) {
        this.lastShowTime = lastShowTime;
    }
}
