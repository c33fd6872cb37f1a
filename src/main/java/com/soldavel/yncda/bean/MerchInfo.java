/*
 * Holds a merchant's id, name and logo, nested in SchoolGoodsBean.
 */
package com.soldavel.yncda.bean;

public class MerchInfo {
    public int id;
    public String merchname;
    public String logo;
}
