package com.belvetor.houseapp.jsonparams;

import com.belvetor.houseapp.common.AppConfig;

/**
 * 房屋标签类型
 **/
public class SecHouseTypeJson extends BaseJson {
    /**
     * Starts at AppConfig.CITYID (43) unless set, so every caller that never sets it sends the same city.
     */
    private int city_id = AppConfig.CITYID; //归属城市ID
    private int marks_Class;                //标签分类

    public int getCity_id() {
        return city_id;
    }

    public void setCity_id(int city_id) {
        this.city_id = city_id;
    }

    public int getMarks_Class() {
        return marks_Class;
    }

    public void setMarks_Class(int marks_Class) {
        this.marks_Class = marks_Class;
    }
}
