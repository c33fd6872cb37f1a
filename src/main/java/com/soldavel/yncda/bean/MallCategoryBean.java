/*
 * Holds a category's id and name with its group id, group name and image.
 */
package com.soldavel.yncda.bean;

public class MallCategoryBean {
    public int id;
    public String name;
    public int groupId;
    public String groupName;
    public String thumb;
}
