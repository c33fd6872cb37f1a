/*
 * Holds one message's title, remark and creation time, stored here as a string.
 */
package com.soldavel.yncda.bean;

public class SecondMsgBean {
    public String createtime;
    public String remark;
    public String title;
}
