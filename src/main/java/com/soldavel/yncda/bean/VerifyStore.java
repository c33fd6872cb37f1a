/*
 * Holds a total count next to a list of Store entries.
 */
package com.soldavel.yncda.bean;

import java.util.List;

public class VerifyStore {
    public int total;
    public List<Store> list;
}
