/*
 * Holds community, building and house name strings, used as JfInfoBean.house.
 */
package com.soldavel.yncda.bean;

public class Owner {
    public String communityname;
    public String buildingname;
    public String housename;
}
