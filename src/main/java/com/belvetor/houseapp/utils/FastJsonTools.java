package com.belvetor.houseapp.utils;

import com.alibaba.fastjson.JSON;

import java.util.List;

/**
 * fastjson 解析工具
 * 请求参数的 key 取自 getter：getUser_Id() 写作 "user_Id"，getPageIndex() 写作 "pageIndex"；
 * 解析时 key 不分大小写，"User_Id" 也能读入 setUser_Id()。
 * 空字符串或 "null" 得到 null；格式错误抛出 fastjson 的 JSONException(运行时异常，调用处已 catch)。
 */
public class FastJsonTools {

    /**
     * 对象转 json 字符串
     */
    public static String toJson(Object object) {
        return JSON.toJSONString(object);
    }

    /**
     * json 字符串转对象
     */
    public static <T> T getJson(String jsonString, Class<T> cls) {
        return JSON.parseObject(jsonString, cls);
    }

    /**
     * json 数组字符串转 List
     */
    public static <T> List<T> getArrayJson(String jsonString, Class<T> cls) {
        return JSON.parseArray(jsonString, cls);
    }
}
