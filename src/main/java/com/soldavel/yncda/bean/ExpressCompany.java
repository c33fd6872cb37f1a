/*
 * Holds a company's name, express string, id, initials and headerId.
 */
package com.soldavel.yncda.bean;

public class ExpressCompany {
    public String name;
    public String express;
    public int headerId;
    public String initials;
    public int id;
}
