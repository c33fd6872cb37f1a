/*
 * Handles broadcasts from the JPush SDK, choosing by the intent action. A registration stores the
 * device's registration ID in shared preferences, and a received notification vibrates the phone.
 * A tapped notification logs its bundle fields and passes the extras JSON to parasJson. Custom
 * messages are ignored.
 */
package com.soldavel.yncda.receive;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Vibrator;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.soldavel.yncda.configure.MySharedPreferences;
import com.soldavel.yncda.utils.UIUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义接收器
 */

public class MyReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        // The bundle is read before the branches, but only the notification-opened branch uses it.
        Bundle bundle = intent.getExtras();
        if ("cn.jpush.android.intent.REGISTRATION".equals(intent.getAction())) {
            // The ID is fetched from JPushInterface with the application context, not read from
            // the intent's extras.
            MySharedPreferences.saveRegisterId(JPushInterface.getRegistrationID(UIUtils.getContext()));
        } else if ("cn.jpush.android.intent.MESSAGE_RECEIVED".equals(intent.getAction())) {
            // 自定义消息不做处理
        } else if ("cn.jpush.android.intent.NOTIFICATION_RECEIVED".equals(intent.getAction())) {
            // The Vibrator comes from the application context in UIUtils rather than the
            // receiver's own context.
            Vibrator vibrator = (Vibrator) UIUtils.getContext().getSystemService(Context.VIBRATOR_SERVICE);
            //弹出通知的时候震动200ms
            vibrator.vibrate(200);
        } else if ("cn.jpush.android.intent.NOTIFICATION_OPENED".equals(intent.getAction())) {
            /*
             * 点击通知后的操作
             */
            String title = bundle.getString("cn.jpush.android.NOTIFICATION_CONTENT_TITLE");
            String alert = bundle.getString("cn.jpush.android.ALERT");
            String message = bundle.getString("cn.jpush.android.MESSAGE");
            String extras = bundle.getString("cn.jpush.android.EXTRA");
            String content = bundle.getString("cn.jpush.android.BIG_TEXT");
            Log.v("TAG", "消息title：" + title);
            Log.v("TAG", "alert：" + alert);
            Log.v("TAG", "message：" + message);
            Log.v("TAG", "extras：" + extras);
            Log.v("TAG", "content：" + content);
            // The extras arrive as a raw JSON string. A JSONException inside parasJson is only
            // printed, so malformed extras never leave this method.
            parasJson(context, extras);
        }
    }

    private void parasJson(Context context, String extras) {
        try {
            JSONObject obj = new JSONObject(extras);
            JSONObject jsonObject = obj.getJSONObject("msg");
            String link = jsonObject.getString("link");
            String[] split = link.split("\\?");
            String url = split[0];
            // A link with no "?" has no query part, so the method returns before it indexes
            // split[1].
            if (split.length < 2) {
                return;
            }
            // The whole query is split on every "=". With "id=7&t=2", split1[1] is "7&t".
            String[] split1 = split[1].split("\\=");

            String msg_id = split1[1];
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }


}
