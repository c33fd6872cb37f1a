/*
 * Holds one store category's int id and catename string.
 */
package com.soldavel.yncda.bean;

public class StoreCategory {
    public String catename;
    public int id;
}
