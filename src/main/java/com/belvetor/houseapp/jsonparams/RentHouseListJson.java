package com.belvetor.houseapp.jsonparams;

/**
 * 出租房列表(搜索/筛选)
 **/
public class RentHouseListJson extends BaseJson {
    private int pageIndex;        //页码
    private String keyword;       //关键字
    private int orderType;        //排序方式
    private int area_Id;          //区域ID
    private int minPrice;         //最低租金
    private int maxPrice;         //最高租金
    private int fangxing;         //户型
    private String marks;         //标签ID,以逗号分开
    private int minArea;          //最小面积
    private int maxArea;          //最大面积
    private String bIsHavePic;    //有图:空/Y/N
    private int originType;       //房源来源

    public int getPageIndex() {
        return pageIndex;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    public String getKeyword() {
        return keyword;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public int getOrderType() {
        return orderType;
    }

    public void setOrderType(int orderType) {
        this.orderType = orderType;
    }

    public int getArea_Id() {
        return area_Id;
    }

    public void setArea_Id(int area_Id) {
        this.area_Id = area_Id;
    }

    public int getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(int minPrice) {
        this.minPrice = minPrice;
    }

    public int getMaxPrice() {
        return maxPrice;
    }

    public void setMaxPrice(int maxPrice) {
        this.maxPrice = maxPrice;
    }

    public int getFangxing() {
        return fangxing;
    }

    public void setFangxing(int fangxing) {
        this.fangxing = fangxing;
    }

    public String getMarks() {
        return marks;
    }

    public void setMarks(String marks) {
        this.marks = marks;
    }

    public int getMinArea() {
        return minArea;
    }

    public void setMinArea(int minArea) {
        this.minArea = minArea;
    }

    public int getMaxArea() {
        return maxArea;
    }

    public void setMaxArea(int maxArea) {
        this.maxArea = maxArea;
    }

    public String getbIsHavePic() {
        return bIsHavePic;
    }

    public void setbIsHavePic(String bIsHavePic) {
        this.bIsHavePic = bIsHavePic;
    }

    public int getOriginType() {
        return originType;
    }

    public void setOriginType(int originType) {
        this.originType = originType;
    }
}
