/*
 * Public fields for a user; MySharedPreferences saves and restores all of them except province,
 * city and area.
 */
package com.soldavel.yncda.bean;

public class User {
    public int id;
    public int groupid;
    public String username;
    public String mobile;
    public String avatar;
    public String realname;
    public String nickname;
    public String token;
    public Level level;
    public String province;
    public String city;
    public String area;
}
