/*
 * Groups one merchant's CartBean lines with its id, name and logo.
 */
package com.soldavel.yncda.bean;

import java.util.List;

public class ShopCart {
    public int id;
    public String merchname;
    public List<CartBean> carts;
    public String logo;

}
