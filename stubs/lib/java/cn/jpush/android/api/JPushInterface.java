// Stand-in for the JPush client (cn.jpush.android): push can't run here; there is no registration id.
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    /** Does nothing. */
    public static void init(Context context) {
    }

    public static String getRegistrationID(Context context) {
        return "";
    }
}
