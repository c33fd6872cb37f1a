/*
 * Picks a greeting from the device's current hour.
 */
package com.soldavel.yncda.utils;

import java.util.Calendar;

public class MyTimeUtils {

    /**
     * 按当前时间问候
     */
    public static String time() {
        int hour = Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
        // Hours 5–10 give 早上好, 11–12 中午好, and 13–17 下午好. Every other hour, e.g. 3 or 20, gives
        // 晚上好.
        if (hour >= 5 && hour < 11) {
            return "早上好";
        } else if (hour >= 11 && hour < 13) {
            return "中午好";
        } else if (hour >= 13 && hour < 18) {
            return "下午好";
        }
        return "晚上好";
    }
}
