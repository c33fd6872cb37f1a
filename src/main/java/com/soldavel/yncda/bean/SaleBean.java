/*
 * Holds one sale item's id, title, category name, image and price.
 */
package com.soldavel.yncda.bean;

public class SaleBean {
    public String thumb;
    public String title;
    public String catename;
    public String marketprice;
    public int id;
}
