/*
 * Keeps settings, the user, the last location, search keywords and a registration id in one
 * private preferences file, "yncda", through static methods only. init(Context) must run before
 * any other call, since sp and edit stay null until then and every method dereferences one of
 * them. Each setter writes through the shared Editor and commits at once; each getter returns a
 * fixed default (0, false or null) when its key is absent. User and location data round-trip
 * through keys prefixed "u_" and "l_".
 */
package com.soldavel.yncda.configure;

import android.content.Context;
import android.content.SharedPreferences;

import com.soldavel.yncda.bean.Level;
import com.soldavel.yncda.bean.MyLocationBean;
import com.soldavel.yncda.bean.User;

public class MySharedPreferences {

    /**
     * Both fields stay null until init runs; edit is public, so changes other code puts through it
     * are saved only when a commit follows.
     */
    private static SharedPreferences sp;
    public static SharedPreferences.Editor edit;

    public static void init(Context context) {
        sp = context.getSharedPreferences("yncda", Context.MODE_PRIVATE);
        // One Editor is created here and reused by every setter, so calling init again replaces
        // it.
        edit = sp.edit();
    }

    /**
     * 设置广告位id
     *
     * @param adId
     */
    public static void setAdid(int adId) {
        // commit() writes to disk synchronously on the calling thread; its boolean result is
        // ignored here and in every setter.
        edit.putInt("ad_id", adId).commit();
    }

    /**
     * 获取广告位id
     *
     * @return
     */
    public static int getAdid() {
        // Returns 0 when no id has been stored.
        return sp.getInt("ad_id", 0);
    }

    /**
     * 保存登录状态
     *
     * @param is
     */
    public static void setLogin(boolean is) {
        edit.putBoolean("islogin", is).commit();
    }

    /**
     * 获取是否登录
     *
     * @return
     */
    public static boolean isLogin() {
        return sp.getBoolean("islogin", false);
    }

    /**
     * 保存用户信息
     */
    public static void saveUser(User user) {
        // A null level stores memberno 0 and a null levelname; province, city and area are not
        // written, so getUser leaves them null.
        edit.putInt("u_id", user.id)
                .putInt("u_groupid", user.groupid)
                .putString("u_mobile", user.mobile)
                .putString("u_avatar", user.avatar)
                .putString("u_realname", user.realname)
                .putString("u_nickname", user.nickname)
                .putString("u_username", user.username)
                .putString("u_token", user.token)
                .putInt("u_memberno", user.level != null ? user.level.memberno : 0)
                .putString("u_levelname", user.level != null ? user.level.levelname : null)
                .commit();
    }

    /**
     * 获取用户信息
     */
    public static User getUser() {
        User user = new User();
        user.id = sp.getInt("u_id", 0);
        user.groupid = sp.getInt("u_groupid", 0);
        user.mobile = sp.getString("u_mobile", null);
        user.avatar = sp.getString("u_avatar", null);
        user.realname = sp.getString("u_realname", null);
        user.nickname = sp.getString("u_nickname", null);
        user.username = sp.getString("u_username", null);
        user.token = sp.getString("u_token", null);
        // A fresh Level is always attached, so user.level is never null here even when nothing was
        // saved; test memberno or levelname instead.
        user.level = new Level();
        user.level.levelname = sp.getString("u_levelname", null);
        user.level.memberno = sp.getInt("u_memberno", 0);

        return user;
    }

    /**
     * 保存当前定位信息
     */
    public static void saveCurrentLocationInfo(MyLocationBean myLocationBean) {
        // Writes all eight location strings in one commit; the argument must be non-null, and its
        // null fields read back as null.
        edit.putString("l_lng", myLocationBean.lng)
                .putString("l_lat", myLocationBean.lat)
                .putString("l_adcode", myLocationBean.adcode)
                .putString("l_address", myLocationBean.address)
                .putString("l_province", myLocationBean.province)
                .putString("l_city", myLocationBean.city)
                .putString("l_district", myLocationBean.district)
                .putString("l_street", myLocationBean.street)
                .commit();
    }

    /**
     * 读取当前定位信息
     */
    public static MyLocationBean getCurrentLocationInfo() {
        MyLocationBean myLocationBean = new MyLocationBean();
        myLocationBean.lng = sp.getString("l_lng", null);
        myLocationBean.lat = sp.getString("l_lat", null);
        myLocationBean.adcode = sp.getString("l_adcode", null);
        myLocationBean.address = sp.getString("l_address", null);
        myLocationBean.province = sp.getString("l_province", null);
        myLocationBean.city = sp.getString("l_city", null);
        myLocationBean.district = sp.getString("l_district", null);
        myLocationBean.street = sp.getString("l_street", null);

        return myLocationBean;
    }

    /**
     * 更新app
     */
    public static void setUpdateAppStatus(boolean status) {
        // Put and commit are split into two statements here, with the same effect as the chained
        // setters.
        edit.putBoolean("update", status);
        edit.commit();
    }

    /**
     * 是否更新app
     *
     * @return
     */
    public static boolean isUpdateApp() {
        return sp.getBoolean("update", false);
    }

    /**
     * Four keyword keys, "tc", "sc", "xq" and "es", each hold one string, so saving overwrites the
     * previous keyword.
     */
    public static void saveTcKeyword(String keyword) {
        edit.putString("tc", keyword)
                .commit();
    }

    public static String getTcKeyword() {
        return sp.getString("tc", null);
    }

    public static void saveScKeyword(String keyword) {
        edit.putString("sc", keyword)
                .commit();
    }

    public static String getScKeyword() {
        return sp.getString("sc", null);
    }

    public static void saveXqKeyword(String keyword) {
        edit.putString("xq", keyword)
                .commit();
    }

    public static String getXqKeyword() {
        return sp.getString("xq", null);
    }

    public static void saveSecondHandKeyword(String keyword) {
        edit.putString("es", keyword)
                .commit();
    }

    public static String getSecondHandKeyword() {
        return sp.getString("es", null);
    }

    /**
     * 保存极光注册id
     *
     * @param registerId
     */
    public static void saveRegisterId(String registerId) {
        // getRegisterId returns null until this has been called.
        edit.putString("registrationid", registerId)
                .commit();
    }

    /**
     * 获取极光注册id
     *
     * @return
     */
    public static String getRegisterId() {
        return sp.getString("registrationid", null);
    }
}
