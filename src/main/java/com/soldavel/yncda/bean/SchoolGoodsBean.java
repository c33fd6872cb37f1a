/*
 * Holds one item's id, title, image and price, with a nested MerchInfo.
 */
package com.soldavel.yncda.bean;

public class SchoolGoodsBean {
    public int id;
    public String title;
    public String thumb;
    public String marketprice;
    public MerchInfo merchinfo;
}
