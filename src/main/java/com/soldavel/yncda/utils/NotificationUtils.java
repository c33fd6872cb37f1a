/*
 * Holds the download notification channel and a prompt that leads the user to turn notifications
 * on. createChannel registers the channel. checkNotificationIsOpen asks only when notifications
 * are off, and opens the settings page for this app.
 */
package com.soldavel.yncda.utils;

import android.app.Activity;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;
import android.support.v4.app.NotificationManagerCompat;

import com.kongzue.dialog.v2.SelectDialog;

/**
 * 通知: the "Download" channel (update/DownLoadMusicService) and the prompt to turn notifications on.
 */
public class NotificationUtils {
    /**
     * The channel id. Notifications posted under another id do not use this channel.
     */
    public static final String CHANNEL_DOWNLOAD = "Download";

    /**
     * Creates the download channel (Android O and later).
     */
    public static void createChannel(Context context) {
        // Channels exist only from Android O. Below it nothing is created, and notifications need
        // no channel there.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_DOWNLOAD, "下载", NotificationManager.IMPORTANCE_LOW));
        }
    }

    /**
     * 通知未开启时提示去设置中开启
     */
    public static void checkNotificationIsOpen(final Activity activity) {
        // No dialog when notifications are already enabled.
        if (NotificationManagerCompat.from(activity).areNotificationsEnabled()) return;
        SelectDialog.show(activity, "提示", "通知未开启，开启后才能及时收到消息", "去开启", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Intent intent;
                // O and later open this app's notification page. Older versions open the
                // app-details page, found through a package Uri.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    intent = new Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                            .putExtra(Settings.EXTRA_APP_PACKAGE, activity.getPackageName());
                } else {
                    intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS,
                            Uri.fromParts("package", activity.getPackageName(), null));
                }
                activity.startActivity(intent);
            }
        }, "取消", null).setCanCancel(true);
    }
}
