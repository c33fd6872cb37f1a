/*
 * Plain holder for one province: data id, division code, name.
 */
package com.soldavel.yncda.db.bean;

/**
 * 省：province_id 是数据里的编号，code 是行政区划代码。
 */
public class Province {
    public int province_id;
    public int code;
    public String name;
}
