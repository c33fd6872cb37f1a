/*
 * Looks up the running app's own package info once, in the constructor. The getters for name, icon
 * and version code and name answer from that info. isUpGrade compares a server version code with
 * the installed one. If the lookup fails, info stays null.
 */
package com.soldavel.yncda.update;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;

/**
 *
 * 应用的管理
 */

public class AppInfoManagerUtils {
    private Context context;
    private PackageManager manager;
    private  PackageInfo info;
    public AppInfoManagerUtils(Context context) {
        this.context = context;
        //获取包的管理者
        manager = context.getPackageManager();
        // Only NameNotFoundException is caught, and it is only printed.
        try {
            //获取当前应用的基本信息
            //packageName:包名    1:GET_ACTIVITIES
            info = manager.getPackageInfo(context.getPackageName(), 1);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

    }
    
    /**
     * 获取应用的logo
     */
    public Drawable getAppLogo(){
        try {
            // The icon is looked up by package name on each call rather than taken from the cached
            // info.
            Drawable icon=manager.getApplicationIcon(context.getPackageName());
            return  icon;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }

        return  null;
    }

    /**
     * 获取应用名称
     */
    public String getAppName(){

        return (String) manager.getApplicationLabel(info.applicationInfo);
    }

    /**
     * 获取当前应用的版本号
     * versionCode
     */
    public int  getAppVersionCode(){
       return info.versionCode;
    }

    /**
     * 获取当前应用的版本名称
     */
    public String getAppVersionName(){
        return info.versionName;
    }

    /**
     * 比较版本号
     */
    public boolean isUpGrade(int netVersion){
        // The comparison is strict. With installed version 5, a server version of 5 gives false
        // and 6 gives true.
        if (netVersion > getAppVersionCode()){
            return true;
        }
        return false;
    }
}
