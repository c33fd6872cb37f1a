/*
 * Holds one cart line: product, chosen option, quantity, price string and selection value.
 */
package com.soldavel.yncda.bean;

public class CartBean {
    public int id;
    public int total;
    public String title;
    public String marketprice;
    public String optiontitle;
    public String thumb;
    public int optionid;
    public int selected;

    /**
     * Prints only id, total and title, leaving out price, option and selection.
     */
    @Override
    public String toString() {
        return "CartBean{" +
                "id=" + id +
                ", total=" + total +
                ", title='" + title + '\'' +
                '}';
    }
}
