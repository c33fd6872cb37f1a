package com.soldavel.yncda.bean;

/**
 * 视频
 */
public class VideoBean {

    /**
     * All fields are plain strings, and none is checked for format.
     */
    public int id;
    public String thumb;    // 缩略图
    public String title;    //视频标题
    public String videourl; // 视频地址
    public String video;    // 来源
}
