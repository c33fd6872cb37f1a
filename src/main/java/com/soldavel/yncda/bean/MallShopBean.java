/*
 * Holds one shop item's id, title, labels, price string, image, and its sales and collect counts.
 */
package com.soldavel.yncda.bean;

import java.util.List;

public class MallShopBean {
    public int id;
    public String title;
    public List<String> labelname;
    public String marketprice;
    public String thumb;
    public int sales;
    public int collect_count;
}
