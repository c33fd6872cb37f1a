/*
 * Holds a logo and a title, both set by the constructor.
 */
package com.soldavel.yncda.bean;

public class DanceBean {
    public String logo;

    public DanceBean(String logo, String title) {
        this.logo = logo;
        this.title = title;
    }

    public String title;
}
