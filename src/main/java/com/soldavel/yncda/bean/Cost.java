/*
 * Holds one period's water, electricity and base amounts as strings, other charges as StrInfo
 * entries, and the start, end and payment times as integers.
 */
package com.soldavel.yncda.bean;

import java.util.List;

public class Cost {
    public String desc;
    public String water;
    public String electricity;
    public String price;
    public String watermoney;
    public String electricitymoney;
    public String basicmoney;
    public String water_m;
    public String electricity_o;
    public int paymenttime;
    public List<StrInfo> othermoney;
    public int timestart;
    public int timeend;
    public int id;
}
