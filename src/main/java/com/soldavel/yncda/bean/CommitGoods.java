/*
 * Wraps a Goods list that starts empty rather than null.
 */
package com.soldavel.yncda.bean;

import java.util.ArrayList;
import java.util.List;

public class CommitGoods {

    public List<Goods> goods = new ArrayList<>();
}
