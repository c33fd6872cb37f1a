/*
 * Holds one shop comment's author, text, images, level and int creation time.
 */
package com.soldavel.yncda.bean;

import java.util.List;

public class ShopComment {
    public String headimgurl;
    public String content;
    public List<String> images;
    public String nickname;
    public int level;
    public int createtime;
}
