/*
 * Holds one group-buy product with its images, description, option data, category id, freight,
 * sales and several price fields.
 */
package com.soldavel.yncda.bean;

import com.soldavel.yncda.bean.popbena.GoodsOption;

import java.util.List;

/**
 * 描述：拼团商品列表bean
 */
public class GroupBuyGoods {
    public String description;
    public String thumb;
    public List<String> thumbs;
    public int id;
    public String contentdetail;
    public String units;
    public int single;
    /**
     * groupsprice, singleprice and price are kept as strings; parse them before comparing or
     * adding.
     */
    public String groupsprice;
    public int goodsnum;
    public String singleprice;
    public String price;
    public String title;
    public GoodsOption goodsoption;
    public int category;
    public String content;
    public String freight;
    public int sales;
}
