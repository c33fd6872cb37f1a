/*
 * Serializable receiving address with name, phone, region parts, mid and id; isdefault holds the
 * default marker as an int.
 */
package com.soldavel.yncda.bean;

import java.io.Serializable;

public class ReceiveAddress implements Serializable{
    public String area;
    public String city;
    public String street;
    public String realname;
    public String address;
    public String mobile;
    public int mid;
    public int id;
    public int isdefault;

    public String province;
}
