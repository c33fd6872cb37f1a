/*
 * Holds one notice's id, title, subtitle, category name, thumbnail and creation time.
 */
package com.soldavel.yncda.bean;

public class Notice {


    public String title;
    public int id;
    public String catename;
    public String thumb;
    public String subtitle;
    public int createtime;
}
