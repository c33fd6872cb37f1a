/*
 * Holds one refund record: ids, numeric states, refund number, reason and the goods it covers.
 */
package com.soldavel.yncda.bean;

import java.util.List;

public class AfterSale {
    public int id;
    public int mid;
    public int status;
    public int rtype;
    public String refundno;
    public String refundstatus;
    public String reason;
    public List<Goods> goods;
}
