/*
 * One entry of the item list: id, float total, logo, count, merchant name, remark, dispatch info
 * and goods.
 */
package com.soldavel.yncda.bean;

public class TgCreateOrderListItemBean {
    public int id;
    public float totalprice;
    public String logo;
    public int goodsnum;
    public String merchname;
    public String remark;
    public ExpressInfo dispatch_list;
    public Goods goods;
}
