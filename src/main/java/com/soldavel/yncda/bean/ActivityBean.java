/*
 * Mutable holder for one list entry's text, image, file and link fields, with no behavior.
 */
package com.soldavel.yncda.bean;

/**
 * 描述：活动列表信息
 */
public class ActivityBean {
    public String catename;
    public int id;
    public String title;
    public String thumb;
    public String fileurl;
    public String desc;
    public String filetype;
    public String link;

}
