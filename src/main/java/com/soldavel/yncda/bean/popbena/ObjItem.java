/*
 * A titled group with an id holding a list of Item entries; GoodsOption.filter_spec lists these.
 */
package com.soldavel.yncda.bean.popbena;

import java.util.List;

public class ObjItem {
    public int id;
    public String title;
    public List<Item> item;
}
