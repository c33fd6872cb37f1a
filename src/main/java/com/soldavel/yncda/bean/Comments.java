/*
 * Holds one comment with the author's avatar and nickname, text, level, creation time and image
 * strings.
 */
package com.soldavel.yncda.bean;

import java.util.List;

public class Comments {
    public String headimgurl;
    public String nickname;
    public String content;
    public int level;
    public int createtime;
    public int isanonymous;
    public List<String> images;

}
