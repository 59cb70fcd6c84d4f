/*
 * Fixed app-wide numbers: a city id, activity request and result codes, a page size and an image
 * limit.
 */
package com.belvetor.houseapp.common;

public class AppConfig {
    public static final int CITYID = 43;
    /**
     * The camera and gallery codes are distinct, and the 10000-range codes below stay clear of
     * them, so one result handler can tell every source apart.
     */
    public static final int REQUEST_CODE_CAMERA = 1000; //点击拍照之后的REQUESTCODE
    public static final int REQUEST_CODE_GALLERY = 1001; //点击相冊返回的REQUESTCODE
    public static final int DEFAULT_SIZE = 10; // 每頁个数
    public static final int REFRESH_HOME = 10000; //选择切换后通知首页刷新
    public static final int REFRESH_SALE_ATTENTION = 10001; //刷新楼盘关注列表
    public static final int REFRESH_RENT_ATTENTION = 10002; //刷新租房列表
    public static final int MODIFY_NAME = 10006;//修改名字
    public static final int SELECT_AREA = 10007;//选择地区返回
    public static final int MODIFY_PHONE = 10008;//修改电话
    public static final int MAXNUM = 9;//九张图
}
