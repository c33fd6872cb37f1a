/*
 * Builds and shows an AlertDialog from a title and a list of update notes, joined one per line.
 * The positive button starts DownLoadMusicService and passes the apk URL under the "music_url"
 * extra. isMustUpdate controls both whether a negative button is added and whether the dialog can
 * be cancelled.
 */
package com.soldavel.yncda.custom;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;

import com.soldavel.yncda.update.DownLoadMusicService;

import java.util.List;

/**
 * 版本更新对话框：列出更新说明。"立即更新"交给 DownLoadMusicService 下载安装包并关闭对话框；
 * "以后再说"只关闭对话框。强制更新时没有"以后再说"，对话框也不能用返回键或点外面取消。
 */
public class MyAdvertisementView {

    private Activity activity;

    public MyAdvertisementView(Activity activity) {
        this.activity = activity;
    }

    public void showDialog(boolean isMustUpdate, String title, List<String> updateMsgs, final String apkUrl) {
        StringBuilder message = new StringBuilder();
        for (int i = 0; i < updateMsgs.size(); i++) {
            if (i > 0) message.append("\n");
            // Numbers appear only when there are two or more notes: ["a", "b"] becomes "1. a\n2.
            // b", while ["a"] stays "a".
            message.append(updateMsgs.size() > 1 ? (i + 1) + ". " : "").append(updateMsgs.get(i));
        }
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(!isMustUpdate)
                .setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        Intent intent = new Intent(activity, DownLoadMusicService.class);
                        intent.putExtra("music_url", apkUrl);
                        activity.startService(intent);
                    }
                });
        if (!isMustUpdate) {
            // A null listener still lets the button close the dialog through AlertDialog's default
            // button handling.
            builder.setNegativeButton("以后再说", null);
        }
        builder.show();
    }
}
