/*
 * Holds a ShopComment list and a separate total count.
 */
package com.soldavel.yncda.bean;

import java.util.List;

public class CommonsParent {
    public List<ShopComment> list;
    public int total;
}
