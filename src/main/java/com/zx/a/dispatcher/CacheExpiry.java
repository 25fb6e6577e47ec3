package com.zx.a.dispatcher;

import android.text.TextUtils;

/** Whether the last device registration is recent enough to skip a new one. */
public class CacheExpiry {

    public static final long MAX_AGE_MILLIS = 24L * 60 * 60 * 1000;

    public static boolean isCacheFresh() {
        if (TextUtils.isEmpty(SettingsStore.userIdText) || SettingsStore.timestamp <= 0) return false;
        long age = System.currentTimeMillis() - SettingsStore.timestamp;
        return age >= 0 && age < MAX_AGE_MILLIS;
    }
}
