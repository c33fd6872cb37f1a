// Stand-in for the JPush client (cn.jpush.android): push can't run here; there is no registration id.
package cn.jpush.android.api;

import android.content.Context;
import android.content.Intent;

public class JPushInterface {
    /** Registers at once, as the client does on its first start: the app's receiver hears REGISTRATION with no id. */
    public static void init(Context context) {
        context.sendBroadcast(new Intent("cn.jpush.android.intent.REGISTRATION").setPackage(context.getPackageName())
                .addCategory(context.getPackageName()).putExtra("cn.jpush.android.REGISTRATION_ID", getRegistrationID(context)));
    }

    public static String getRegistrationID(Context context) {
        return "";
    }
}
