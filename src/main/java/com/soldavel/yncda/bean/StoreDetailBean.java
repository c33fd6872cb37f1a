package com.soldavel.yncda.bean;

import java.util.List;

/**
 * 门店详情Bean
 */
public class StoreDetailBean {

    public int iscollect;   // 是否收藏  1=收藏\0=未收藏
    public String storename;    // 门店名称
    public String contacts; // 联系人
    public String mobile;   // 联系电话
    public String clickcount;   // 点击次数
    public String collectcount; // 收藏人数
    public String address;  // 门店地址
    /**
     * Coordinates are kept as text, so callers must parse lng and lat before any distance math.
     */
    public String lng;      //经度
    public String lat;      // 纬度
    public List<String> banner; // 广告图
}
