/*
 * Downloads a music file from the "music_url" extra into a folder on external storage, showing the
 * progress in a notification. onCreate builds one reusable notification builder. Each start
 * command runs download(), which skips a file already present under the same name. Otherwise it
 * requests the file through NetRequest with an OkGo FileCallback. Progress updates the
 * notification, and success or error removes it and stops the service. Every notify and cancel
 * uses the same NOTI_ID, so simultaneous downloads share one notification.
 */
package com.soldavel.yncda.update;

import android.app.NotificationManager;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Environment;
import android.os.IBinder;
import android.support.annotation.Nullable;
import android.support.v4.app.NotificationCompat;

import com.soldavel.yncda.R;
import com.soldavel.yncda.base.NetRequest;
import com.soldavel.yncda.configure.MySharedPreferences;
import com.soldavel.yncda.utils.NetworkUtil;
import com.soldavel.yncda.utils.ToasUtils;
import com.soldavel.yncda.utils.UIUtils;
import com.lzy.okgo.callback.FileCallback;
import com.lzy.okgo.model.Progress;
import com.lzy.okgo.model.Response;

import java.io.File;

/**
 * 下载歌曲的服务,通知栏显示运行进度
 */

public class DownLoadMusicService extends Service {

    /**
     * The same ID is used for showing, updating and cancelling the progress notification.
     */
    private static int NOTI_ID = 2;

    private NotificationManager manager;
    private NotificationCompat.Builder builder;

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The builder is created once and kept. Each progress update changes it and posts it
        // again.
        builder = new NotificationCompat.Builder(this);
        builder.setSmallIcon(R.mipmap.logo_b);
        builder.setContentTitle("音乐");
        builder.setTicker("音乐正在下载中...");
        builder.setAutoCancel(true);
        // Ongoing keeps the user from swiping it away during the download. Auto-cancel removes it
        // when it is tapped.
        builder.setOngoing(true);
        manager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // From API 26 the notification is posted to the "Download" channel.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            builder.setChannelId("Download");
        }
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        if (intent == null) {
            // A null intent means a system restart with no URL, so that start request is stopped
            // straight away.
            stopSelf(startId);
            return super.onStartCommand(intent, flags, startId);
        }
        String musicUrl = intent.getStringExtra("music_url");
        download(musicUrl);
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Removes the progress notification whenever the service ends.
        manager.cancel(NOTI_ID);
        stopSelf();
    }

    private void download(String musicUrl) {
        // The stored update flag is set before any check, even when the file turns out to exist
        // already.
        MySharedPreferences.setUpdateAppStatus(true);
        // The folder is the external storage root plus "/yncda(" and the app name and ")/". mkdir
        // creates only this last level.
        String musicPath = Environment.getExternalStorageDirectory().getAbsolutePath()+"/yncda("+getResources().getString(R.string.app_name)+")/";
        File musicDir = new File(musicPath);
        if (!musicDir.exists()){
            musicDir.mkdir();
        }
        //取得下载后的文件名称,用于判断该歌曲是否已经符在本地缓存
        String[] split = musicUrl.split("/");
        // The file name is the text after the last "/". For example, ".../songs/a.mp3" gives
        // "a.mp3".
        String musicName=split[split.length-1];
        File file = new File(musicPath + musicName);
        // An existing file with that name counts as already downloaded. A toast is shown and the
        // service stops without sending a request.
        if (file.exists()){
            ToasUtils.showToastMessage("该音乐已经下载过了");
            stopSelf();
            return;
        }
        // The FileCallback writes the response body to musicPath plus musicName.
        NetRequest.getFilePostRequest(musicUrl)
                .execute(new FileCallback(musicPath, musicName) {
                    @Override
                    public void onSuccess(Response<File> response) {
                        manager.cancel(NOTI_ID);
                        ToasUtils.showToastMessage("音乐下载完成");
                        stopSelf();
                    }

                    @Override
                    public void onError(Response<File> response) {
                        // A toast is shown only when there is no network. Other failures just
                        // remove the notification and stop.
                        if (!NetworkUtil.checkedNetWork(UIUtils.getContext())){
                            ToasUtils.showToastMessage("下载失败,请检查你的网络连接");
                        }
                        manager.cancel(NOTI_ID);
                        stopSelf();
                    }

                    @Override
                    public void downloadProgress(Progress progress) {
                        showNotiFication(progress);
                    }
                });
    }

    /**
     * 显示下载的进度条
     */
    private void showNotiFication(Progress progress) {
        // Converts the 0–1 fraction to a whole percent. For example, 0.456 becomes 45, since the
        // cast truncates.
        int progressbar = (int) (progress.fraction*100);
        // The progress bar is determinate with a maximum of 100, matching the percent text.
        builder.setProgress(100,progressbar, false);
        builder.setContentText("当前下载进度:"+progressbar+"%");
        manager.notify(NOTI_ID,builder.build());
    }
}
