/*
 * Serializable store record with its address, category ids and names, color, contact, logo and
 * collect values, which include both collect_count and collectcount.
 */
package com.soldavel.yncda.bean;

import java.io.Serializable;

public class Store implements Serializable{
    public String address;
    public int cate;
    public int  id;
    public String color;
    public String storename;
    public String catename;
    public int collect_count;
    public int iscollect;
    public int collectcount;
    public String mobile;
    public String logo;
}
