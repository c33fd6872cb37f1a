/*
 * Pairs an image resource id with a title; the constructor sets both.
 */
package com.soldavel.yncda.bean;

/**
 * 描述：功能块的bean
 */
public class FunctionItemBean {
    public FunctionItemBean(int imgResId, String title) {
        this.imgResId = imgResId;
        this.title = title;
    }

    public String title;
    public int imgResId;
}
