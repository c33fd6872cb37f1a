/*
 * Holds one pair of name and value strings, listed in JfInfoBean.
 */
package com.soldavel.yncda.bean;

public class Extra {
    public String name;
    public String value;
}
