/*
 * Holds one category's id, names, description, color and image strings.
 */
package com.soldavel.yncda.bean;

public class CategoryBean {
    public int id;
    public String name;
    public String catename;
    public String thumb;
    public String description;
    public String color;
    public String advimg;

}
