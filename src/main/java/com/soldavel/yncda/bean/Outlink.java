/*
 * Holds a link's id, URL and int type, nested in BannerBean.
 */
package com.soldavel.yncda.bean;

public class Outlink {
    public int id;
    public String url;
    public int type;

}
