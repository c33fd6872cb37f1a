/*
 * Holds one team listed by GoodsTeams: ids, time values, groupnum and num counts, nickname and
 * avatar.
 */
package com.soldavel.yncda.bean;

public class GTeam {
    public int id;
    public int ladder_id;
    public int starttime;
    public int endtime;
    public int groupnum;
    public String nickname;
    public int num;
    public int residualtime;
    public int teamid;
    public int paytime;
    public String avatar;
    public int goodsid;
}
