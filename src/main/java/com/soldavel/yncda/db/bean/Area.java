/*
 * Plain holder for one county: its division code and name.
 */
package com.soldavel.yncda.db.bean;

/**
 * 区县：code 是行政区划代码。
 */
public class Area {
    public int code;
    public String name;
}
