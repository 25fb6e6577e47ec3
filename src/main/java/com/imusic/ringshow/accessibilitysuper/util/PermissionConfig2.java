package com.imusic.ringshow.accessibilitysuper.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Flags of the permission module kept in SharedPreferences, such as "the user said this permission is set".
 */
public class PermissionConfig2 {
    private static final String PREF_NAME = PermissionConfig2.class.getName();
    private static PermissionConfig2 instance;

    private final SharedPreferences preferences;

    private PermissionConfig2(Context context) {
        preferences = context.getApplicationContext().getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized PermissionConfig2 getInstance(Context context) {
        if (instance == null) {
            instance = new PermissionConfig2(context);
        }
        return instance;
    }

    public void setFlag(String key, boolean value) {
        putBoolean(key, value);
    }

    public boolean getFlag(String key) {
        return preferences.getBoolean(key, false);
    }

    public void putBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }
}
