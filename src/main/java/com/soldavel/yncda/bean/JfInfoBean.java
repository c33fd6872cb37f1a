/*
 * Groups a status string, creation time, Owner house, Cost orders, StrInfo charges, OrderLog
 * entries and Extra pairs.
 */
package com.soldavel.yncda.bean;

import java.util.List;

public class JfInfoBean {
    public String statusstr;
    public int createtime;
    public Owner house;
    public List<Cost> orders;
    public List<StrInfo> otherMoneyList;
    public List<OrderLog> log;
    public List<Extra> extra;
}
