/*
 * Plain holder for one city: data id, division code, name.
 */
package com.soldavel.yncda.db.bean;

/**
 * 市：city_id 是数据里的编号，code 是行政区划代码。
 */
public class City {
    public int city_id;
    public int code;
    public String name;
}
