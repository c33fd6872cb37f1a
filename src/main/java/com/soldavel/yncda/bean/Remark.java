/*
 * Pairs a remark string with the merchant id it belongs to.
 */
package com.soldavel.yncda.bean;

public class Remark {
    public String remark;
    public int merchid;
}
