/*
 * Two phone helpers: checking a mainland mobile number, and starting a call that needs no runtime
 * prompt.
 */
package com.soldavel.yncda.utils;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.content.ContextCompat;

public class CallPhoneUtils {

    /**
     * 是否是手机号 (11 位, 1 开头的大陆手机号)
     */
    public static boolean isPhone(String mobile) {
        // matches() needs the whole string. So "13812345678" passes, "12812345678" fails on the
        // second digit, and a twelfth digit fails too.
        return mobile != null && mobile.matches("1[3-9]\\d{9}");
    }

    /**
     * 拨打电话: calls directly when CALL_PHONE is granted, else opens the dialer.
     */
    public static void callPhone(Activity activity, String number) {
        boolean granted = ContextCompat.checkSelfPermission(activity, Manifest.permission.CALL_PHONE)
                == PackageManager.PERMISSION_GRANTED;
        // Without CALL_PHONE, ACTION_DIAL only fills the dialer and the user places the call.
        Intent intent = new Intent(granted ? Intent.ACTION_CALL : Intent.ACTION_DIAL, Uri.parse("tel:" + number));
        activity.startActivity(intent);
    }
}
