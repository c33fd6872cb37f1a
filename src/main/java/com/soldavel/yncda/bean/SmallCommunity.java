/*
 * Holds a community's id and name, plus its initials and headerId values.
 */
package com.soldavel.yncda.bean;

public class SmallCommunity {
    public int headerId;
    public int id;
    public String initials;
    public String communityname;
}
