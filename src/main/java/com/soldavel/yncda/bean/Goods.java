/*
 * Holds one product, with fields for listing, detail, order, comment and refund use. A given
 * instance may fill only some of them, leaving the rest null, zero or false.
 */
package com.soldavel.yncda.bean;

import com.soldavel.yncda.bean.popbena.GoodsOption;

import java.util.List;

public class Goods {
    public List<String> thumbs;
    public String title;
    public String subtitle;
    public String units;
    public int total;
    /**
     * Prices such as groupsprice, marketprice and productprice are strings, so arithmetic on them
     * needs parsing first.
     */
    public String groupsprice;
    public String marketprice;
    public String province;
    public String thumb;
    public int id;
    public String city;
    public Merch merch;
    public String content;
    public String description;
    public String productprice;
    public List<String> label;
    public List<String> labelname;
    public int goodsid;
    public int sales;
    public int orderid;
    public String contentdetail;
    /**
     * Teams open for this product, with their total count.
     */
    public GoodsTeams goodsteams;
    public String link;
    public String unit;
    public String singleprice;
    public String dispatch;
    public int salesreal;
    public int iscomment;
    /**
     * Price tiers, each pairing a ladder_num count with a double ladder_price.
     */
    public List<Ladder> ladder;
    public String optiontitle;
    public int rstate;

    public int single;
    /**
     * This is the only field with an initializer other than the default, so it stays true unless
     * code clears it.
     */
    public boolean zdyIsCheck = true;//是否自带显示单选对号,默认显示

    public int merchid;
    public Comments comment;
    public GoodsOption goodsoption;
    public int optionid;
    public String price;
    public int isfavorite;
    public List<Comments> comments;
    public String specs;
    public boolean canrefund;
    public boolean canbuy;
    public boolean canAddCart;
}
