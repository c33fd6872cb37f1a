/*
 * Holds one named price line as name and value strings.
 */
package com.soldavel.yncda.bean;

public class OrderPrice {
    public String name;
    public String value;
}
