/*
 * Gives the app one id per install. It is created on first demand, saved in the preferences file
 * "device_id", and kept in memory after that.
 */
package com.soldavel.yncda.utils;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * 设备唯一标识: a random UUID made on first use and kept in the app's preferences.
 */
public class DeviceUuidFactory {
    private static final String PREFS_FILE = "device_id";
    private static final String PREFS_DEVICE_ID = "device_id";
    /**
     * In-memory copy. After the first call, no more preference reads.
     */
    private static String uuid;

    /**
     * synchronized, so two first calls cannot each make and save a different id.
     */
    public static synchronized String getUDID() {
        if (uuid == null) {
            SharedPreferences prefs = UIUtils.getContext().getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
            uuid = prefs.getString(PREFS_DEVICE_ID, null);
            if (uuid == null) {
                uuid = UUID.randomUUID().toString();
                // commit writes before returning, so the id is on disk before anyone uses it.
                prefs.edit().putString(PREFS_DEVICE_ID, uuid).commit();
            }
        }
        return uuid;
    }
}
