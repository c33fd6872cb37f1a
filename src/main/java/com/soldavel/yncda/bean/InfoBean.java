/*
 * Serializable holder of an order's number, express fields and logo.
 */
package com.soldavel.yncda.bean;

import java.io.Serializable;

public class InfoBean implements Serializable {
    public String ordersn;
    public String express;
    public String expresscom;
    public String expresssn;
    public String logo;
}
