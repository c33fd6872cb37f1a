/*
 * Holds one course's id, title, subtitle, price, params, thumbnail and teacher strings.
 */
package com.soldavel.yncda.bean;

import java.util.List;

public class Course {
    public int id;
    public String title;
    public String marketprice;
    public String subtitle;
    public String params;
    public String thumb;
    public List<String> teachers;
}
