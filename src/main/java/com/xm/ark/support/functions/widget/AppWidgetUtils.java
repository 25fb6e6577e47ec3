/*
 * Asks the launcher to pin a widget of a given AppWidgetProvider class to the home screen,
 * defaulting to NewAppWidget. The request is only made on Android 8.0 (API 26) and above and only
 * when the launcher reports pin support; otherwise nothing is pinned. On success the system sends
 * the PendingIntent broadcast to the same provider class.
 */
package com.xm.ark.support.functions.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.quavafen.callshow.StringDecoder;

/**
 * APPWidget工具类
 */
public class AppWidgetUtils {

    /**
     * 添加默认APPWiget
     */
    public static void addAppWidgetShortCuts(Context context) {
        addAppWidgetShortCuts(context, NewAppWidget.class);
    }

    /**
     * 添加App Wiget到桌面
     */
    public static void addAppWidgetShortCuts(Context context, Class appWidgetProviderClass) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context.getApplicationContext());
            ComponentName componentName = new ComponentName(context, appWidgetProviderClass);
            Bundle b = new Bundle();
            // isRequestPinAppWidgetSupported is false when the current launcher cannot pin
            // widgets, so requestPinAppWidget is skipped.
            if (null != appWidgetManager && appWidgetManager.isRequestPinAppWidgetSupported()) {
                Intent pinnedShortcutCallbackIntent = new Intent(context, appWidgetProviderClass);
                // The analytics helper calls surround getBroadcast so the tracking library sees
                // the same request code 0 and flags as the real PendingIntent.
                PushAutoTrackHelper.hookIntentGetBroadcast(context, 0, pinnedShortcutCallbackIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                PendingIntent successCallback = PendingIntent.getBroadcast(context, 0,
                        pinnedShortcutCallbackIntent, PendingIntent.FLAG_UPDATE_CURRENT);
                PushAutoTrackHelper.hookPendingIntentGetBroadcast(successCallback, context, 0, pinnedShortcutCallbackIntent, PendingIntent.FLAG_UPDATE_CURRENT);

                // The empty Bundle passes no extra options to the pinned widget.
                appWidgetManager.requestPinAppWidget(componentName, b, successCallback);
            } else {
                StringDecoder.decode("");
            }
        }
    }

}
