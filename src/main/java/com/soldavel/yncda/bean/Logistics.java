/*
 * Holds one tracking step as time and step strings.
 */
package com.soldavel.yncda.bean;

public class Logistics {
    public String time;
    public String step;
}
