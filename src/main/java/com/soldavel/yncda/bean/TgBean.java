package com.soldavel.yncda.bean;

/**
 * 拼团Bean
 */
public class TgBean {

    public int id;
    public String title;    //商品标题
    /**
     * The price is text, so parse it before doing any arithmetic.
     */
    public String groupsprice;       //拼团价格
    public int teamid;      //拼团团队id  为0时表示商品信息  大于1时表示团队信息
    public String thumb;    // 图片
    public String teamstatusstr;    // 显示状态
}
