/*
 * Holds a level number, its name, an int discount, an ordermoney string and memberno.
 */
package com.soldavel.yncda.bean;

/**
 * 描述： 用户等级
 */
public class Level {
    public int level;
    public String levelname;
    public int discount;
    public String ordermoney;
    public int memberno;
}
