/*
 * Holds one listing with its description, images, two price strings, degree, status text and code,
 * checked value, location parts, contact and category.
 */
package com.soldavel.yncda.bean;

import java.util.List;

public class SecondBean {
    public String thumb;
    public int createtime;
    public String content;
    /**
     * thumb holds a single image, while thumb_url holds a list of them.
     */
    public List<String> thumb_url;
    public String title;
    public int id;
    public String marketprice;
    public String productprice;
    public String degree;
    public String description;
    public String statusstr;
    public int status;
    public int checked;

    public String area;
    public String province;
    public String name;
    public String catename;
    public int cate;
    public String mobile;
    public String city;

}
