/*
 * Plain mutable record of a video's title, size, duration, file path and ID.
 */
package com.belvetor.houseapp.utils.hxUtil.domain;

/**
 * 视频对象实体类
 */
public class VideoEntity {
    public String title;
    public int size;
    public int duration;
    public String filePath;
    public int ID;
}
