package com.belvetor.houseapp.bean;

public class HouseConfig {
    private String title;
    /**
     * Starts as "N" rather than null, so getYorn returns "N" before any set.
     */
    private String yorn = "N";

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getYorn() {
        return yorn;
    }

    public void setYorn(String yorn) {
        this.yorn = yorn;
    }
}
