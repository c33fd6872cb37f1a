/*
 * Holds one recommended item's id, titles, image and two price strings.
 */
package com.soldavel.yncda.bean;

public class RecomBean {
    public int id;
    public String marketprice;
    public String subtitle;
    public String title;
    public String thumb;
    public String productprice;
}
