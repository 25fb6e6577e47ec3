/*
 * Stores widget guide settings as booleans and day-of-year numbers in one preference file, through
 * a single shared instance. The day methods save today's day of year, and the check methods
 * compare the stored number with today's.
 */
package com.xm.ark.support.functions.widget;

import android.content.Context;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.sp.SharePrefenceUtils;

import java.util.Calendar;

/**
 * 桌面插件相关配置的存储工具类
 */
class WidgetSpUtil {

    /**
     * Created on the first getInstance call; the context passed then is the one kept, and later
     * contexts are ignored.
     */
    private static WidgetSpUtil instance;
    private SharePrefenceUtils prefs;

    private WidgetSpUtil(Context context) {
        prefs = new SharePrefenceUtils(context, StringDecoder.decode(""));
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
        // Only the day of the year is kept, so a value saved on day 40 also equals day 40 of a
        // later year.
        int day = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        prefs.putInt(StringDecoder.decode(""), day);
    }

    void setEnabledFlag(boolean enabled) {
        prefs.putBoolean(StringDecoder.decode(""), enabled);
    }

    /**
     * 记录的天数是否为今天
     */
    boolean isShownToday() {
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        return prefs.getInt(StringDecoder.decode("")) == today;
    }

    boolean isDayRecorded() {
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        return prefs.getInt(StringDecoder.decode("")) == today;
    }

    void clearGuideFlag() {
        prefs.putBoolean(StringDecoder.decode(""), false);
    }

    boolean isDefaultEnabled() {
        // Unlike the other boolean reads, this one returns true until false has been stored.
        return prefs.getBoolean(StringDecoder.decode(""), true);
    }

    boolean isOptOut() {
        return prefs.getBoolean(StringDecoder.decode(""), false);
    }

    void saveShownDay() {
        int today = Calendar.getInstance().get(Calendar.DAY_OF_YEAR);
        prefs.putInt(StringDecoder.decode(""), today);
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
