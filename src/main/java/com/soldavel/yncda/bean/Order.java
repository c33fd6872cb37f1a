/*
 * Holds one order's summary, address, price lines, verification data, express fields, status log
 * and goods.
 */
package com.soldavel.yncda.bean;

import java.util.List;

public class Order {
    /**
     * price is a single string, while the separate orderprice list holds name and value lines.
     */
    public String price;
    public Address address;
    public String ordersn;
    public List<OrderPrice> orderprice;
    public String statusstr;
    public String verifycode;
    public int goodstotal;
    public int id;
    public int isverify;
    public VerifyStore verifystores;
    public String express;
    public String expresscom;
    public String expresssn;
    public List<OrderLog> log;
    public List<Goods> goods;
    public int createtime;
    public int status;

}
