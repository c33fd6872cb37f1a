/*
 * Static helpers built on the context and main-thread handler that MyApplication exposes. They
 * cover dp-to-pixel conversion, the status-bar height, view inflation, and conversion between
 * unix-second strings and formatted times. They also map HTTP codes to error toasts and check
 * image URLs. Every helper that touches resources goes through getContext, so it depends on
 * MyApplication.getContext returning a live context.
 */
package com.soldavel.yncda.utils;

import android.content.Context;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.soldavel.yncda.configure.MyApplication;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * UI helpers: the application context and main-thread handler, sizes, and unix-second times.
 */
public class UIUtils {

    public static Context getContext() {
        return MyApplication.getContext();
    }

    public static Handler getHandler() {
        return MyApplication.getHandler();
    }

    public static int dp2px(float dp) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 10dp at density 2.75 is
        // 27.5, plus 0.5 gives 28.0, cast to 28 rather than 27.
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * 状态栏高度(px)
     */
    public static int getStateBarHeight() {
        int id = getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        // The system dimen is looked up by name; when it is not found the id is 0, and the height
        // falls back to 24dp converted through dp2px.
        return id > 0 ? getContext().getResources().getDimensionPixelSize(id) : dp2px(24);
    }

    public static View inflater(int layoutId) {
        // With a null parent the layout's root params from XML are not applied until the view is
        // added to a container.
        return LayoutInflater.from(getContext()).inflate(layoutId, null);
    }

    /**
     * 当前时间戳(秒)
     */
    public static String getCurrentSysTimeStamp() {
        return String.valueOf(System.currentTimeMillis() / 1000);
    }

    /**
     * 时间戳(秒)转为 pattern 格式的时间; an empty or non-numeric stamp gives "".
     */
    public static String timeStampToTime(String stamp, String pattern) {
        if (TextUtils.isEmpty(stamp) || !TextUtils.isDigitsOnly(stamp)) return "";
        // isDigitsOnly also rejects a leading minus, so negative stamps give "". Seconds become
        // milliseconds for Date: "60" becomes 60000 ms. The result is formatted in the default
        // time zone.
        return new SimpleDateFormat(pattern, Locale.CHINA).format(new Date(Long.parseLong(stamp) * 1000));
    }

    /**
     * pattern 格式的时间转为时间戳(秒); text that doesn't match gives "".
     */
    public static String timeTotimeStamp(String pattern, String text) {
        try {
            // The text is parsed in the default time zone and the millisecond result is truncated
            // to whole seconds; a failed parse throws rather than returning null.
            return String.valueOf(new SimpleDateFormat(pattern, Locale.CHINA).parse(text).getTime() / 1000);
        } catch (ParseException e) {
            return "";
        }
    }

    /**
     * "yyyy-M-d HH:mm:ss" 转为时间戳(秒)
     */
    public static String dateStrToStamp(String text) {
        // Single-letter M and d accept both padded and unpadded month and day values when parsing.
        return timeTotimeStamp("yyyy-M-d HH:mm:ss", text);
    }

    public static void showErrorToast(Context context, int httpCode) {
        ToasUtils.showToastMessage(errorMessage(httpCode, "网络连接异常，请检查网络后重试"));
    }

    /**
     * HTTP 状态码对应的错误信息; any code but 404 and 500 gives other
     */
    public static String errorMessage(int httpCode, String other) {
        if (httpCode == 404) {
            return "未找到服务器(404)";
        } else if (httpCode == 500) {
            return "服务器内部错误(500)";
        } else {
            return other;
        }
    }

    /**
     * 是否是可用的图片地址 (http(s) and an image file ending)
     */
    public static boolean isImagesTrue(String url) {
        if (TextUtils.isEmpty(url)) return false;
        String u = url.toLowerCase(Locale.ROOT);
        // Lower-casing first makes ".JPG" count, and startsWith("http") also covers https; a query
        // string after the extension makes the check fail.
        return u.startsWith("http") && (u.endsWith(".jpg") || u.endsWith(".jpeg") || u.endsWith(".png")
                || u.endsWith(".gif") || u.endsWith(".webp") || u.endsWith(".bmp"));
    }
}
