/*
 * Holds a merchant's profile: contact details, location strings, rating, categories, banners,
 * recommended courses, collect state and comments.
 */
package com.soldavel.yncda.bean;

import java.util.List;

public class Merch {
    public String merchname;
    public int id;
    public String logo;
    public String score;
    public MerchGrade merchGrade;
    public String tel;
    public String address;
    /**
     * Latitude and longitude arrive as strings and need parsing before numeric use.
     */
    public String lat;
    public String lng;
    public List<CategoryBean> goodscates;
    public int distance;
    public int iscollect;
    public String mobile;
    public List<String> banner;
    public List<Course> recomgoods;
    public int collect_count;
    public CommonsParent comments;
}
