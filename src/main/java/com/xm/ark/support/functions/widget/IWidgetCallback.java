package com.xm.ark.support.functions.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;

/**
 * 桌面小部件的生命周期回调，packageType 区分哪一个小部件
 */
public interface IWidgetCallback {

    void onEnable(Context context, int packageType);

    void onDisable(Context context, int packageType);

    void onReceive(Context context, Intent intent, int packageType);

    void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds, int packageType);
}
