/*
 * Holds a float levelpercent5 value and an int totalcount.
 */
package com.soldavel.yncda.bean;

public class MerchGrade {
    public float levelpercent5;
    public int totalcount;
}
