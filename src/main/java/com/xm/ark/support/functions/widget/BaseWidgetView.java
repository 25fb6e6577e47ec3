/*
 * Template base for widget styles: generateWidgetView builds RemoteViews from the subclass layout
 * and lets bindViews fill them, while the lifecycle callbacks default to doing nothing. Subclasses
 * use the helper methods to attach click PendingIntents and to ask NewAppWidget to redraw every
 * widget after their data changes.
 */
package com.xm.ark.support.functions.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.Intent;
import android.widget.RemoteViews;

import androidx.annotation.LayoutRes;

import com.quavafen.callshow.StringDecoder;

/**
 * 桌面小部件样式view基类
 */
public abstract class BaseWidgetView implements IWidgetViewGenerator, IWidgetUpdater {

    protected abstract @LayoutRes int getLayoutRes();

    protected abstract void bindViews(RemoteViews views) ;

    protected PendingIntent generateClickPendingIntent(Context context, String id){
        // The decoded constant is the same on every call; only the id differs between clickable
        // parts.
        return WidgetPendingIntentUtil.getActivityIntent(context, StringDecoder.decode(""), id);
    }

    protected PendingIntent generateDefaultClickPendingIntent(Context context) {
        return WidgetPendingIntentUtil.getLaunchIntent(context, StringDecoder.decode(""));
    }

    /**
     * 根据布局生成widget的Views
     */
    @Override
    public RemoteViews generateWidgetView(Context context){
        // A new RemoteViews is built on each call, so bindViews must set every value it needs;
        // nothing carries over from an earlier one.
        RemoteViews views = new RemoteViews(context.getPackageName(), getLayoutRes());
        bindViews(views);
        return views;
    }

    /**
     * 数据更新时调用，刷新所有的widget
     */
    protected void notifyWidgetDataChange(Context context){
        NewAppWidget.refreshAll(context);
    }

    @Override
    public void onEnable(Context context, int id) {

    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] widgetIds, int id) {

    }

    @Override
    public void onDisable(Context context, int id) {

    }

    @Override
    public void onReceive(Context context, Intent intent, int id) {

    }

}
