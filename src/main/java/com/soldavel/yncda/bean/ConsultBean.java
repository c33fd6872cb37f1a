/*
 * Holds one record message: ids, message type, operator, title, content, creation time and owning
 * refund id.
 */
package com.soldavel.yncda.bean;

/**
 * 描述：退款协商记录 bean
 */
public class ConsultBean {
    public int id;
    public int msgtype;
    public int issend;
    public String operator;
    public String content;
    public String title;
    public int createtime;
    public int refundid;

}
