/*
 * Holds one entry's module, tid, fee string and creation time.
 */
package com.soldavel.yncda.bean;

public class ConsumeBean {
    public String module;
    public String tid;
    public String fee;
    public int createtime;
}
