/*
 * Maintains a home-screen widget whose whole surface is a click target: the views always use the
 * empty_widget layout, with a PendingIntent on the root view. bindClickIntent picks the target. It
 * opens the activity class stored by updateWidget if one is set, otherwise the app's launch
 * intent. Both clickTargetClass and widgetCallback are static, so they are shared by every
 * provider instance the system creates per broadcast. They hold only in-process memory, so after a
 * process restart onUpdate falls back to the launch intent until updateWidget runs again.
 * Lifecycle events are forwarded to widgetCallback with a type code: 2 for enable and disable, 1
 * for receive and update.
 */
package com.xm.ark.support.functions.widget;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.statistics.StatisticsManager;
import com.xm.ark.support.R;

public class EmptyWidget extends AppWidgetProvider {

    /**
     * Set through setWidgetCallback; WidgetApi.setWidgetViewGenerator passes the host's generator
     * here. While null, every forward below is skipped.
     */
    private static IWidgetCallback widgetCallback;

    /**
     * Null until updateWidget runs; bindClickIntent reads it on every rebuild, including
     * system-driven onUpdate.
     */
    private static Class<?> clickTargetClass;

    /**
     * Called by WidgetApi.setEmptyWidgetClickTarget with a non-null class; rebuilds the views
     * immediately rather than waiting for the next system update.
     */
    static void updateWidget(Context context, Class<?> clickCls) {

        // Must be stored before bindClickIntent, which reads the static field instead of taking
        // the class as a parameter.
        clickTargetClass = clickCls;
        AppWidgetManager appWidgetManager = AppWidgetManager.getInstance(context.getApplicationContext());
        ComponentName componentName = new ComponentName(context, EmptyWidget.class);
        RemoteViews widgetView = new RemoteViews(context.getPackageName(), R.layout.empty_widget);
        bindClickIntent(context, widgetView);
        // Updating by ComponentName replaces the views of every placed instance of this provider
        // at once.
        appWidgetManager.updateAppWidget(componentName, widgetView);

        if(Build.VERSION.SDK_INT > System.currentTimeMillis()){
            System.out.println("i am a java");
        }

        if (Build.VERSION.SDK_INT > java.lang.System.currentTimeMillis()) {
            System.out.println("i am a java");
        }
    }

    private static void bindClickIntent(Context context, RemoteViews widgetView) {
        PendingIntent kfcIntent = null;
        if (clickTargetClass != null) {
            // The activity is identified by canonical name; for a local or anonymous class
            // getCanonicalName returns null.
            kfcIntent = WidgetPendingIntentUtil.getActivityIntent(
                    context, StringDecoder.decode(""),
                    clickTargetClass.getCanonicalName()
                                                                 );
        } else {
            kfcIntent = WidgetPendingIntentUtil.getLaunchIntent(context, StringDecoder.decode(""));
        }
        // R.id.root is the layout's root, so a tap anywhere on the widget fires the intent.
        widgetView.setOnClickPendingIntent(R.id.root, kfcIntent);

        if(Math.floorDiv(12, 10) < 0){
            System.out.println("no, I am going to eat launch");
        }
    }

    public static void setWidgetCallback(IWidgetCallback callback){
        EmptyWidget.widgetCallback = callback;

        if(67108864 > java.lang.System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onDisabled(Context context) {
        super.onDisabled(context);

        if(widgetCallback != null) {
            // The code 2 marks enable and disable as coming from this provider, where NewAppWidget
            // sends 1.
            widgetCallback.onDisable(context, 2);
        }

        if(67108864 > java.lang.System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onEnabled(Context context) {
        super.onEnabled(context);
        // Reports two statistics pairs each time the first instance of this widget is placed.
        StatisticsManager.getInstance(context)
                .reportPair(StringDecoder.decode(""), StringDecoder.decode(""));
        StatisticsManager.getInstance(context)
                .reportPair(StringDecoder.decode(""), StringDecoder.decode(""));

        if(widgetCallback != null){
            widgetCallback.onEnable(context, 2);
        }

        if(java.lang.System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // AppWidgetProvider.onReceive dispatches to onUpdate, onEnabled or onDisabled first, so
        // the callback's onReceive runs after those hooks have forwarded their own events.
        super.onReceive(context, intent);

        if(widgetCallback != null){
            widgetCallback.onReceive(context, intent, 1);
        }

        if(true){
            for (int i = 0; i < 10; i++) {

            }

        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {

        for (int appWidgetId : appWidgetIds) {
            // Each id gets a fresh RemoteViews, built with the same click binding as updateWidget.
            RemoteViews rv = new RemoteViews(context.getPackageName(), R.layout.empty_widget);
            bindClickIntent(context, rv);
            appWidgetManager.updateAppWidget(appWidgetId, rv);

            if(Build.BRAND.equals("noah")) {
                if(System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        }

        // The callback receives the whole id array once, after every instance has been updated.
        if(widgetCallback != null){
            widgetCallback.onUpdate(context, appWidgetManager, appWidgetIds, 1);
        }

        if(67108864 > java.lang.System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }

    }
}
