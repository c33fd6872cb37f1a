/*
 * Holds one item's id, category name, title, main image and image list.
 */
package com.soldavel.yncda.bean;

import java.util.List;

public class MallGroupsItemBean {
    public String catename;
    public String title;
    public String thumb;
    public int id;
    public List<String> thumbs;
}
