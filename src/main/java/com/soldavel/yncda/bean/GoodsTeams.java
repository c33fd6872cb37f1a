/*
 * Holds a team total alongside the GTeam list for one product.
 */
package com.soldavel.yncda.bean;

import java.util.List;

public class GoodsTeams {
    public int total;
    public List<GTeam> teams;
}
