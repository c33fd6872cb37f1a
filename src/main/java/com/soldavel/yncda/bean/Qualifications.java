/*
 * Holds one entry's id, title, content, thumbnail and int status.
 */
package com.soldavel.yncda.bean;

public class Qualifications {
    public String content;
    public String thumb;
    public String title;
    public int status;
    public int id;
}
