/*
 * Holds one housing listing's title, images, community, area, rent and collect count.
 */
package com.soldavel.yncda.bean;

public class House {
    /**
     * Fills only thumb and subtitle; title and every other field keep their defaults.
     */
    public House(String thumb, String subtitle) {
        this.thumb = thumb;
        this.subtitle = subtitle;
    }

    public House(String title, String thumb, String subtitle) {
        this.title = title;
        this.thumb = thumb;
        this.subtitle = subtitle;
    }

    public String title;
    public int id;
    public String thumb;
    public String communityname;
    public String area;
    public String rent;
    public int collect_count;
    public String rentstyles;
    public String subtitle;
}
