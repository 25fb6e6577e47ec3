package com.xm.ark.support.functions.widget;

import android.content.Context;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;

import java.util.Calendar;

/**
 * 桌面插件相关配置的存储工具类
 */
class WidgetSpUtil {

    private static WidgetSpUtil instance;
    private SharePrefenceUtils prefs;
    // own file, and the day under a key of its own: a key holds one type, and the hidden names are all alike
    private static final String KEY_SHOW_DAY = WidgetSpUtil.class.getName();

    private WidgetSpUtil(Context context) {
        prefs = new SharePrefenceUtils(context, WidgetSpUtil.class.getName());
    }

    public static WidgetSpUtil getInstance(Context context) {
        if (instance == null) {
            instance = new WidgetSpUtil(context);
        }
        return instance;
    }

    void markGuideShown() {
        prefs.putBoolean(StringDecoder.decode(""), true);
    }

    boolean isWidgetAdded() {
        return prefs.getBoolean(StringDecoder.decode(""), false);
    }

    void saveLastShowDay() {
        int day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        prefs.putInt(KEY_SHOW_DAY, day);
    }

    void setEnabledFlag(boolean enabled) {
        prefs.putBoolean(StringDecoder.decode(""), enabled);
    }

    /**
     * 记录的天数是否为今天
     */
    boolean isShownToday() {
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        return prefs.getInt(KEY_SHOW_DAY) == today;
    }

    boolean isDayRecorded() {
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        return prefs.getInt(KEY_SHOW_DAY) == today;
    }

    void clearGuideFlag() {
        prefs.putBoolean(StringDecoder.decode(""), false);
    }

    boolean isDefaultEnabled() {
        return prefs.getBoolean(StringDecoder.decode(""), true);
    }

    boolean isOptOut() {
        return prefs.getBoolean(StringDecoder.decode(""), false);
    }

    void saveShownDay() {
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        prefs.putInt(KEY_SHOW_DAY, today);
    }

    void enableAutoShow() {
        prefs.putBoolean(StringDecoder.decode(""), true);
    }

    boolean isNotPrompted() {
        return prefs.getBoolean(StringDecoder.decode(""), false);
    }

    void setOptOut(boolean optOut) {
        prefs.putBoolean(StringDecoder.decode(""), optOut);
    }
}
