/*
 * Plays one audio stream from a URL through a single MediaPlayer kept in a static field. The
 * static pause() and stop(), the state and the URL can therefore be reached from other classes
 * while the service exists. Each start command carries "music_url" and a "status" code. Code 0
 * loads the URL and prepares it asynchronously, codes 1 and 3 start the current player, and code 2
 * pauses it. onPrepared starts playback, and the completion and error callbacks update the state
 * or reset the player. onCreate builds the player and onDestroy releases it.
 */
package com.soldavel.yncda.service;

import android.app.Service;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.IBinder;

import java.io.IOException;
import com.soldavel.yncda.configure.Constant;

/**
 * 音乐播放管理
 */

public class MusicPlayerService extends Service implements MediaPlayer.OnPreparedListener, MediaPlayer.OnErrorListener, MediaPlayer.OnCompletionListener {

    public static int musicPlayState;//音频播放状态  0:准备播放   1：播放中   2：暂停  3：播放完毕
    private static MediaPlayer mp;
    public static String musicUrl;

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // One player is created per service instance, and its listeners are set once. play()
        // reuses it through reset().
        mp = new MediaPlayer();
        mp.setOnPreparedListener(this);
        mp.setOnErrorListener(this);
        mp.setOnCompletionListener(this);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // The system can restart the service with a null intent. Nothing is played or changed
        // then.
        if (intent == null) {
            return super.onStartCommand(intent, flags, startId);
        }
        // musicUrl is overwritten on every command, pause included. A command without the extra
        // sets it to null.
        musicUrl = intent.getStringExtra("music_url");
        // A missing status defaults to 0, so an intent that carries only a URL plays it.
        int status = intent.getIntExtra("status", 0);
        switch (status) {
            case 0:
                play(musicUrl);
                break;
            case 1:
                // Resumes the loaded stream by calling onPrepared directly, which marks the state
                // as playing and calls start().
                onPrepared(mp);
                break;
            case 2:
                pause();
                break;
            case 3:
                onPrepared(mp);
                break;
            default:
                break;
        }
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int i, int i1) {
        // Reset returns the player to the idle state, so the next play() can set a new data
        // source. Returning false makes MediaPlayer also call onCompletion, which marks the state
        // complete.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        mediaPlayer.reset();
        return false;
    }

    @Override
    public void onPrepared(MediaPlayer mediaPlayer) {
        musicPlayState = Constant.MUSIC_PLAYING;
        mediaPlayer.start();
    }

    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        musicPlayState = Constant.MUSIC_COMPLETE;
    }

    public void play(String url) {
        // The state reads as playing while the stream is still buffering. An IOException sets it
        // back to idle.
        musicPlayState = Constant.MUSIC_PLAYING;
        if (mp!=null){
            // setDataSource is only legal on an idle player, so the previous stream is reset
            // first.
            mp.reset();
            try {
                mp.setDataSource(url);
                mp.prepareAsync();
            } catch (IOException e) {
                musicPlayState = Constant.MUSIC_IDEL;
                e.printStackTrace();
            }

        }
    }

    public static void pause() {
        // Only a player that is actually playing is paused. While it is preparing or stopped,
        // neither the player nor the state changes.
        if (mp != null&&mp.isPlaying()){
            musicPlayState = Constant.MUSIC_PAUSE;
            mp.pause();
        }
    }

    public static void stop() {
        // The state becomes idle even when nothing is playing. The player is stopped and reset
        // only if it was playing.
        musicPlayState = Constant.MUSIC_IDEL;
        if (mp != null&&mp.isPlaying()) {
            mp.stop();
            mp.reset();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mp != null) {
            if (mp.isPlaying()) {
                mp.stop();
                mp.reset();
            }
            mp.release();
            // Clearing the static reference turns later calls to pause() and stop() into no-ops.
            mp = null;
        }
    }

}
