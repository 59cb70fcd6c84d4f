package com.belvetor.houseapp.jsonparams;

/**
 * 出租房列表(搜索/筛选)：字段与二手房列表相同，价格为租金
 **/
public class RentHouseListJson extends SecHousingJson {
}
