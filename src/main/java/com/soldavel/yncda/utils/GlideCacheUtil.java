/*
 * Reports and clears Glide's image cache. A lazily made singleton measures the default disk-cache
 * folder under the app cache dir. Clearing empties memory on the calling thread and the disk cache
 * on a new thread.
 */
package com.soldavel.yncda.utils;

import android.content.Context;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.cache.DiskCache;

import java.io.File;
import java.util.Locale;

/**
 * Glide 图片缓存: size of the disk cache and clearing it.
 */
public class GlideCacheUtil {
    private static GlideCacheUtil instance;

    public static synchronized GlideCacheUtil getInstance() {
        if (instance == null) instance = new GlideCacheUtil();
        return instance;
    }

    /**
     * 缓存大小, e.g. "1.5M"
     */
    public String getCacheSize(Context context) {
        // Sums the folder recursively, e.g. 1572864 bytes / 1024 / 1024 = 1.5, giving "1.5M".
        long size = getFolderSize(new File(context.getCacheDir(), DiskCache.Factory.DEFAULT_DISK_CACHE_DIR));
        // Locale.ROOT keeps the decimal point a dot whatever the device language.
        return String.format(Locale.ROOT, "%.1fM", size / 1024f / 1024f);
    }

    /**
     * 清除内存和磁盘缓存 (the disk part runs on a background thread, as Glide requires)
     */
    public void clearImageAllCache(Context context) {
        // Application context, so the background thread holds no Activity.
        final Context app = context.getApplicationContext();
        // Glide requires clearMemory on the main thread, so callers must be on it.
        Glide.get(app).clearMemory();
        new Thread(new Runnable() {
            @Override
            public void run() {
                Glide.get(app).clearDiskCache();
            }
        }).start();
    }

    private long getFolderSize(File file) {
        File[] files = file.listFiles();
        // listFiles is null for a plain file or an unreadable or missing path. A file counts its
        // length; anything else counts 0.
        if (files == null) return file.isFile() ? file.length() : 0;
        long size = 0;
        for (File f : files) {
            size += getFolderSize(f);
        }
        return size;
    }
}
