/*
 * A JzvdStd player that stops MusicPlayerService as soon as playback starts and hides the
 * thumbnail when playback completes. Both constructors set static Jzvd values, the image display
 * type 2 and the WiFi-tip-shown flag, so the settings apply to every player instance.
 */
package com.soldavel.yncda.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.soldavel.yncda.service.MusicPlayerService;

public class CustomJzVideo extends JzvdStd {

    public CustomJzVideo(Context context) {
        super(context);
        Jzvd.setVideoImageDisplayType(2);
        Jzvd.WIFI_TIP_DIALOG_SHOWED = true;
    }

    public CustomJzVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
        Jzvd.setVideoImageDisplayType(2);
        Jzvd.WIFI_TIP_DIALOG_SHOWED = true;
    }


    @Override
    public void onAutoCompletion() {
        super.onAutoCompletion();
        // Runs after the superclass completion handling so the thumbnail stays hidden instead of
        // reappearing.
        thumbImageView.setVisibility(View.GONE);
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        MusicPlayerService.stop();
    }
}
