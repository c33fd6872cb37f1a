/*
 * Holds the name, phone and address parts used as an order's delivery address.
 */
package com.soldavel.yncda.bean;

public class Address {
    public String street;
    public String realname;
    public String mobile;
    public String province;
    public String city;
    public String area;
    public String address;
}
