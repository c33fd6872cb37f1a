/*
 * Builds OkGo requests that carry a common set of client headers: device type, device id,
 * timestamp, app version and OS release, plus a token header when the stored user has one. The
 * string POST and GET builders also add the stored location's lat and lng, while the file POST
 * builder leaves them out. Each call creates a new request and reads every header value at that
 * moment, so the timestamp reflects when the request was built rather than when it runs. Callers
 * add parameters and execute the returned request themselves.
 */
package com.soldavel.yncda.base;

import android.os.Build;

import com.soldavel.yncda.configure.MySharedPreferences;
import com.soldavel.yncda.update.AppInfoManagerUtils;
import com.soldavel.yncda.utils.DeviceUuidFactory;
import com.soldavel.yncda.utils.UIUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.io.File;

public class NetRequest {

    /**
     * 网络请求
     *
     * @param url 接口地址
     */
    public static PostRequest<String> getStringPostRequest(String url) {
        // The refresh layouts use this builder, then add page parameters and a tag before
        // executing.
        PostRequest<String> request = OkGo.<String>post(url)
                .headers("device-type", "android")
                .headers("device-id", DeviceUuidFactory.getUDID())
                .headers("x-timestamp", UIUtils.getCurrentSysTimeStamp())
                .headers("client-version", new AppInfoManagerUtils(UIUtils.getContext()).getAppVersionName())
                .headers("system-version", Build.VERSION.RELEASE)
                .headers("lat", MySharedPreferences.getCurrentLocationInfo().lat)
                .headers("lng", MySharedPreferences.getCurrentLocationInfo().lng);
        // No token header is added when the stored user has no token.
        if (MySharedPreferences.getUser().token != null) {
            request.headers("token", MySharedPreferences.getUser().token);
        }
        return request;
    }

    /**
     * get方式网络请求
     *
     * @param url 接口地址
     */
    public static GetRequest<String> getStringGetRequest(String url) {

        // Carries the same headers as the string POST builder, for endpoints called with GET.
        GetRequest<String> request = OkGo.<String>get(url)
                .headers("device-type", "android")
                .headers("device-id", DeviceUuidFactory.getUDID())
                .headers("x-timestamp", UIUtils.getCurrentSysTimeStamp())
                .headers("client-version", new AppInfoManagerUtils(UIUtils.getContext()).getAppVersionName())
                .headers("system-version", Build.VERSION.RELEASE)
                .headers("lat", MySharedPreferences.getCurrentLocationInfo().lat)
                .headers("lng", MySharedPreferences.getCurrentLocationInfo().lng);
        if (MySharedPreferences.getUser().token != null) {
            request.headers("token", MySharedPreferences.getUser().token);
        }
        return request;
    }

    /**
     * 返回文件的post网络请求
     *
     * @param url 接口
     * @return
     */
    public static PostRequest<File> getFilePostRequest(String url) {
        // The File type parameter means the caller must execute this with a callback that produces
        // a File; no location headers are added.
        PostRequest<File> request = OkGo.<File>post(url)
                .headers("device-type", "android")
                .headers("device-id", DeviceUuidFactory.getUDID())
                .headers("x-timestamp", UIUtils.getCurrentSysTimeStamp())
                .headers("client-version", new AppInfoManagerUtils(UIUtils.getContext()).getAppVersionName())
                .headers("system-version", Build.VERSION.RELEASE);
        // The token is added under the same condition as in the other two builders.
        if (MySharedPreferences.getUser().token != null) {
            request.headers("token", MySharedPreferences.getUser().token);
        }
        return request;
    }

}
