/*
 * Holds one goods parameter: title, value, displayorder, ids, signd and the range from
 * paramtimestart to paramtimeend.
 */
package com.soldavel.yncda.bean;

public class ParamsBean {
    public String title;
    public String value;
    public int goodsid;
    public int displayorder;
    public int id;
    public int signd;
    public int paramtimestart;
    public int paramtimeend;
}
