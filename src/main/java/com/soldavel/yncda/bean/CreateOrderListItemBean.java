/*
 * Holds one merchant's portion of a new order: its goods, goods count, total price, remark and
 * dispatch option.
 */
package com.soldavel.yncda.bean;

import java.util.List;

public class CreateOrderListItemBean {
    public int id;
    public String merchname;
    public String logo;
    public List<Goods> goods;
    public int goodsnum;
    public float totalprice;
    public String remark;
    public ExpressInfo dispatch_list;
}
