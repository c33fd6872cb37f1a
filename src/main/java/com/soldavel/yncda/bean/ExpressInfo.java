/*
 * Holds one dispatch option's id, name and price string.
 */
package com.soldavel.yncda.bean;

public class ExpressInfo {
    public int id;
    public String dispatchname;
    public String dispatchprice;
}
