/*
 * Holds a group name and its list of MallGroupsItemBean entries.
 */
package com.soldavel.yncda.bean;

import java.util.List;

public class MallGroupsBean {
    public String name;
    public List<MallGroupsItemBean> goods;
}
