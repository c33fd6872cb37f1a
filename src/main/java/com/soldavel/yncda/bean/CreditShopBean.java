/*
 * Holds one item's id, title, image and type, its price strings, and its credit and total counts.
 */
package com.soldavel.yncda.bean;

public class CreditShopBean {
    public int id;
    public String title;
    public String thumb;
    public int type;
    public String price;
    public String money;
    public int credit;
    public int total;
}
