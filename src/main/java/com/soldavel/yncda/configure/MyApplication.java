package com.soldavel.yncda.configure;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.soldavel.yncda.utils.NotificationUtils;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import cn.jpush.android.api.JPushInterface;

/**
 * Sets up what the whole app uses: preferences, the application context and main-thread handler
 * (UIUtils), OkGo, the WeChat API, push, and the "Download" notification channel.
 */
public class MyApplication extends Application {
    public static IWXAPI iwxapi;
    private static Context context;
    private static Handler handler;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        handler = new Handler(Looper.getMainLooper());
        MySharedPreferences.init(this);
        OkGo.getInstance().init(this);
        iwxapi = WXAPIFactory.createWXAPI(this, Constant.WX_APPID, true);
        iwxapi.registerApp(Constant.WX_APPID);
        JPushInterface.init(this);
        NotificationUtils.createChannel(this);
    }

    public static Context getContext() {
        return context;
    }

    public static Handler getHandler() {
        return handler;
    }
}
