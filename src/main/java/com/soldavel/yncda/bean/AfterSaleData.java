/*
 * Pairs a merchant's id, logo and name with one AfterSale refund record.
 */
package com.soldavel.yncda.bean;

public class AfterSaleData {
    public int id;
    public String logo;
    public String merchname;
    public AfterSale refund;
}
