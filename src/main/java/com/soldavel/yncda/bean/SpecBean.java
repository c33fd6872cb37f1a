/*
 * Holds one option's id, stock count and two price strings.
 */
package com.soldavel.yncda.bean;

public class SpecBean {
    public String price;
    public int stock;
    public String marketprice;
    public int optionid;
}
