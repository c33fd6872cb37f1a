/*
 * Holds one pair of title and value strings, with no behavior.
 */
package com.soldavel.yncda.bean;

public class HouseInfoItem {
    public String title;
    public String value;
}
