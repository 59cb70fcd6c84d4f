/*
 * Carries a house card for chat: its id, image, community name, layout, area, description, price
 * and type. It is Serializable so the whole object can travel as an Intent extra.
 */
package com.belvetor.houseapp.bean;

import java.io.Serializable;

/**
 * 聊天中发送的房源卡片，经 Intent 传递，并以 json 放在消息的 "house" 属性里
 */
public class SendHouseBean implements Serializable {
    private int houseId;            //房屋ID
    private String img;             //图片
    private String title;           //小区名称
    private String fx;              //户型
    private float area;             //面积
    private String desc;            //描述
    /**
     * The unit follows type: with type 1 the value is a total price in 万, so 120 reads as 120万;
     * with type 2 it is rent in 元 per month.
     */
    private float price;            //总价(万)或租金(元/月)
    private int type;               //1二手房 2出租房

    public int getHouseId() {
        return houseId;
    }

    public void setHouseId(int houseId) {
        this.houseId = houseId;
    }

    public String getImg() {
        return img;
    }

    public void setImg(String img) {
        this.img = img;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getFx() {
        return fx;
    }

    public void setFx(String fx) {
        this.fx = fx;
    }

    public float getArea() {
        return area;
    }

    public void setArea(float area) {
        this.area = area;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
