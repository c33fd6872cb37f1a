/*
 * Public fields for one store entry; latitude and longitude are kept as strings.
 */
package com.soldavel.yncda.bean;

public class TcRecom {
    public int id;
    public String storename;
    public String logo;
    public int cate;
    public String lat;
    public String lng;
    public String address;
}
