/*
 * One entry with id, title and thumb, held in ObjItem.item lists.
 */
package com.soldavel.yncda.bean.popbena;

public class Item {
    public int id;
    public String title;
    public String thumb;
}
