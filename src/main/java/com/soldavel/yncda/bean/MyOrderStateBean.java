/*
 * Pairs a merchant's id, name and logo with one Order.
 */
package com.soldavel.yncda.bean;

public class MyOrderStateBean {
    public int id;
    public String merchname;
    public Order order;
    public String logo;
}
