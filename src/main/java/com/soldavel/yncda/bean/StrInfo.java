/*
 * Pairs a title string with a value string, both set by the constructor.
 */
package com.soldavel.yncda.bean;

/**
 * 字符串
 */
public class StrInfo {

    public String title;
    public String value;

    public StrInfo(String title, String value) {
        this.title = title;
        this.value = value;
    }
}
