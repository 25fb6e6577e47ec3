/*
 * Keeps a count of app launches in a SharedPreferences file opened in mode 4 (the platform's
 * MODE_MULTI_PROCESS value), using the context held by PermissionManager. incrementLaunchCount
 * reads the stored value through getLaunchCount, adds one and writes it back.
 */
package com.test.rommatch.util;

import android.content.SharedPreferences;

import com.quavafen.callshow.StringDecoder;

public class LaunchCounter {
    public static final String PREF_FILE = StringDecoder.decode("");
    private static final String KEY_LAUNCH_COUNT;

    static {
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        KEY_LAUNCH_COUNT = StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
    }

    /**
     * Works only after PermissionManager has a context from setAppContext, init or setup. Example:
     * with nothing stored, getLaunchCount returns 0 and this stores 1; apply updates the in-memory
     * value at once and writes to disk later.
     */
    public static void incrementLaunchCount() {
        int count = getLaunchCount();
        SharedPreferences prefs = PermissionManager.getInstance().getContext().getSharedPreferences(PREF_FILE, 4);
        prefs.edit().putInt(KEY_LAUNCH_COUNT, count + 1).apply();
    }

    /**
     * Returns 0 when the key has never been written.
     */
    public static int getLaunchCount() {
        SharedPreferences prefs = PermissionManager.getInstance().getContext().getSharedPreferences(PREF_FILE, 4);
        return prefs.getInt(KEY_LAUNCH_COUNT, 0);
    }
}
