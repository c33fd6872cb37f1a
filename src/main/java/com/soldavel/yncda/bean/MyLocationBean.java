package com.soldavel.yncda.bean;

/**
 * 当前定位信息 (stored by MySharedPreferences under the l_* keys)
 */
public class MyLocationBean {
    public String lng;
    public String lat;
    public String adcode;
    public String address;
    public String province;
    public String city;
    public String district;
    public String street;

    public MyLocationBean() {
    }
}
