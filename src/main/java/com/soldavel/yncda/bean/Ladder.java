/*
 * Holds one tier's ladder_num count and double ladder_price for a goods id.
 */
package com.soldavel.yncda.bean;

public class Ladder {
    public int id;
    public int ladder_num;
    public double ladder_price;
    public int goods_id;
}
