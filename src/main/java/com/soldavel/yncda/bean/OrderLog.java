/*
 * Holds one log entry's int time, remark text and int type.
 */
package com.soldavel.yncda.bean;

public class OrderLog {
    public int time;
    public String remark;
    public int type;
}
