/*
 * Pairs an int resource id with a name, both set at construction.
 */
package com.soldavel.yncda.bean;

public class FunBean {
    public FunBean(int resId, String name) {
        this.resId = resId;
        this.name = name;
    }

    public String name;
    public int resId;
}
