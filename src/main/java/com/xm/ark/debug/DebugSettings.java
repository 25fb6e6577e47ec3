package com.xm.ark.debug;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/**
 * 调试面板写入的覆盖设置（如数盟设置、版本号），空串表示清除
 */
public class DebugSettings {

    private static volatile DebugSettings instance;

    private final SharedPreferences prefs;

    private DebugSettings() {
        prefs = Utils.getApp().getSharedPreferences(DebugSettings.class.getName(), Context.MODE_PRIVATE);
    }

    public static DebugSettings getInstance() {
        if (instance == null) {
            synchronized (DebugSettings.class) {
                if (instance == null) {
                    instance = new DebugSettings();
                }
            }
        }
        return instance;
    }

    public void setString(String key, String value) {
        if (value == null || value.isEmpty()) {
            prefs.edit().remove(key).apply();
        } else {
            prefs.edit().putString(key, value).apply();
        }
    }

    public String getString(String key) {
        return prefs.getString(key, null);
    }
}
