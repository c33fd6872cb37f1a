/*
 * Holds a single logo string, supplied when the object is constructed.
 */
package com.soldavel.yncda.bean;

public class ChildrenBean {
    public ChildrenBean(String logo) {
        this.logo = logo;
    }

    public String logo;
}
