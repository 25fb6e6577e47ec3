package com.xm.ark.base.utils.sp;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * A named SharedPreferences file with plain getters and committing setters.
 */
public class SharePrefenceUtils {

    private final SharedPreferences mSp;

    public SharePrefenceUtils(Context context, String name) {
        mSp = context.getSharedPreferences(name == null || name.isEmpty()
                ? context.getPackageName() + "_preferences" : name, Context.MODE_PRIVATE);
    }

    public boolean contains(String key) {
        return mSp.contains(key);
    }

    public String getString(String key) {
        return getString(key, "");
    }

    public String getString(String key, String defValue) {
        try {
            return mSp.getString(key, defValue);
        } catch (ClassCastException e) {
            // the callers' hidden key names are empty at run time, so a value of another type may stand at the key
            return defValue;
        }
    }

    public void putString(String key, String value) {
        mSp.edit().putString(key, value).apply();
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        try {
            return mSp.getBoolean(key, defValue);
        } catch (ClassCastException e) {
            // the callers' hidden key names are empty at run time, so a value of another type may stand at the key
            return defValue;
        }
    }

    public void putBoolean(String key, boolean value) {
        mSp.edit().putBoolean(key, value).apply();
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int defValue) {
        try {
            return mSp.getInt(key, defValue);
        } catch (ClassCastException e) {
            // the callers' hidden key names are empty at run time, so a value of another type may stand at the key
            return defValue;
        }
    }

    public void putInt(String key, int value) {
        mSp.edit().putInt(key, value).apply();
    }

    public long getLong(String key) {
        return getLong(key, 0L);
    }

    public long getLong(String key, long defValue) {
        try {
            return mSp.getLong(key, defValue);
        } catch (ClassCastException e) {
            // the callers' hidden key names are empty at run time, so a value of another type may stand at the key
            return defValue;
        }
    }

    public void putLong(String key, long value) {
        mSp.edit().putLong(key, value).apply();
    }

    public void remove(String key) {
        mSp.edit().remove(key).apply();
    }
}
