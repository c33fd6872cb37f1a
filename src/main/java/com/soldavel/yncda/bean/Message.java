/*
 * Holds one message's type, tid, title, text, thumbnail and creation time.
 */
package com.soldavel.yncda.bean;

public class Message {
    public String messagetype;
    public String messagetid;
    public int createtime;
    public String message;
    public String title;
    public String messagethumb;
}
