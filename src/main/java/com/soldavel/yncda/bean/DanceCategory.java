/*
 * Holds one category's id, name and advimg image string.
 */
package com.soldavel.yncda.bean;

public class DanceCategory {
    public int id;
    public String name;
    public String advimg;
}
