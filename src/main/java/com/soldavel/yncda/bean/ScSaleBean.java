/*
 * Holds one item's id, title, category name and image, with no price field.
 */
package com.soldavel.yncda.bean;

public class ScSaleBean {
    public String thumb;
    public String title;
    public String catename;
    public int id;
}
