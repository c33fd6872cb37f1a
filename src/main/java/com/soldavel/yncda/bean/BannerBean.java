/*
 * Holds one banner's image, link and ids; the constructor fills only thumb, leaving the other
 * fields at their defaults.
 */
package com.soldavel.yncda.bean;

public class BannerBean {
    public int id;
    public String bannername;
    public String thumb;
    public String link;
    public int iswxapp;
    public int shopid;
    public Outlink outlink;

    public BannerBean(String thumb) {
        this.thumb = thumb;
    }
}
