/*
 * Pairs a hasoption int with a filter_spec list of ObjItem groups.
 */
package com.soldavel.yncda.bean.popbena;

import java.util.List;

public class GoodsOption {
    public int hasoption;
    public List<ObjItem> filter_spec;
}
