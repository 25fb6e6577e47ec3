/*
 * Supplies the views for the main widget. A static IWidgetUpdateListener builds them if one is
 * set. Otherwise the views come from a layout looked up by name in the host package, falling back
 * to the library's new_app_widget. updateWidgetView is shared by onUpdate, which passes real ids,
 * and refreshAll, which passes NULL_ID to update every instance. Enabling marks the guide flag in
 * WidgetSpUtil, reports a statistic and may add an EmptyWidget shortcut. That depends on flags
 * that WidgetApi stores from remote config. Listener callbacks all carry the type code 1.
 */
package com.xm.ark.support.functions.widget;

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

public class NewAppWidget extends AppWidgetProvider {


    /**
     * Also used as the log tag by WidgetApi.
     */
    public static final String                    TAG                 = NewAppWidget.class.getSimpleName();
    /**
     * 抽象View生成接口
     */
    private static       IWidgetUpdateListener    widgetUpdateListener;
    /**
     * Sentinel meaning "update every instance through the ComponentName" instead of one widget id.
     */
    public static final  int                      NULL_ID             = -999;

    /**
     * Adds view generation to the lifecycle callbacks of IWidgetCallback, so one object both draws
     * this widget and hears its events.
     */
    public interface IWidgetUpdateListener extends IWidgetCallback{
        /**
         * 更新负一屏，定制需求生成自定义View
         */
        RemoteViews onWidgetUpdate(Context context);
    }

    /**
     * 更新负一屏，定制需求生成自定义View
     */
    private static void updateWidgetView(Context context,
            AppWidgetManager appWidgetManager, int appWidgetId) {
        // refreshAll passes null, so the manager is looked up from the application context.
        if (appWidgetManager == null) {
            appWidgetManager = AppWidgetManager.getInstance(context.getApplicationContext());
        }
        RemoteViews widgetView = null;
        if (widgetUpdateListener != null) {
            // The listener's RemoteViews is passed to the manager unchanged.
            widgetView = widgetUpdateListener.onWidgetUpdate(context);
        } else {
            Logger.logWarning(TAG, StringDecoder.decode(""));
            String packageName = context.getPackageName();
            // getIdentifier returns 0 when the host package has no resource of that name and type,
            // which triggers the fallback below.
            int layout = context.getResources()
                    .getIdentifier(StringDecoder.decode(""), StringDecoder.decode(""),
                            context.getPackageName());
            if (layout <= 0) {
                layout = R.layout.new_app_widget;
            }

            if(67108864 > java.lang.System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }

            widgetView = new RemoteViews(packageName, layout);
        }
        Logger.logInfo(TAG, StringDecoder.decode("") + appWidgetId);
        // Example: onUpdate with id 42 updates only widget 42, while refreshAll's -999 takes the
        // ComponentName branch and updates them all.
        if (appWidgetId != NULL_ID) {
            appWidgetManager.updateAppWidget(appWidgetId, widgetView);
        } else {
            appWidgetManager.updateAppWidget(new ComponentName(context, NewAppWidget.class), widgetView);
        }

        if(Build.BRAND.equals("")) {
            if(java.lang.System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    /**
     * Adds the EmptyWidget shortcut only when both isDefaultEnabled and isOptOut are true.
     * Otherwise it logs which flag blocked it: with isDefaultEnabled true and isOptOut false, the
     * third branch runs. With isDefaultEnabled false, the second branch runs whatever isOptOut is.
     */
    private void initShortcuts(Context context) {
        WidgetSpUtil widgetSpUtil = WidgetSpUtil.getInstance(context);
        if (widgetSpUtil.isDefaultEnabled() && widgetSpUtil.isOptOut()) {
            try {
                // The catch keeps a failure here from aborting onEnabled, so the listener's
                // onEnable still runs. The statistic is reported even when the call threw.
                AppWidgetUtils.addAppWidgetShortCuts(context, EmptyWidget.class);
            }catch (Exception ex) {
                ex.printStackTrace();
            }
            StatisticsManager.getInstance(context)
                    .reportPair(StringDecoder.decode(""), StringDecoder.decode(""));
        } else if (!widgetSpUtil.isDefaultEnabled()) {
            Logger.logWarning(TAG, StringDecoder.decode(""));
        } else if (!widgetSpUtil.isOptOut()) {
            Logger.logWarning(TAG, StringDecoder.decode(""));
        }

        if(Math.floorDiv(12, 10) < 0){
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * 刷新所有负一屏数据
     */
    static void refreshAll(Context context) {
        // NULL_ID makes updateWidgetView push one view set to every instance of this provider.
        updateWidgetView(context, null, NULL_ID);

        if(true){
            for (int i = 0; i < 10; i++) {

            }

        }
    }

    /**
     * 设置View构建自定义监听
     */
    public static void setIWidgetUpdateListener(IWidgetUpdateListener listener) {
        // Replaces any earlier listener for all instances; passing null returns updateWidgetView
        // to the layout fallback.
        widgetUpdateListener = listener;

        if(Build.BRAND.equals("")){
            if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
                System.out.println("code to eat roast chicken");
            }
        }
    }


    @Override
    public void onDisabled(Context context) {
        StringDecoder.decode("");
        // Clears the flag set by markGuideShown in onEnabled, so removing the last instance undoes
        // it.
        WidgetSpUtil.getInstance(context).clearGuideFlag();

        if(widgetUpdateListener != null){
            widgetUpdateListener.onDisable(context, 1);
        }

        if(java.lang.System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }

    @Override
    public void onEnabled(Context context) {

        StringDecoder.decode("");
        // Order on enable: guide flag, statistic, shortcut attempt, then the listener.
        WidgetSpUtil.getInstance(context).markGuideShown();
        StatisticsManager.getInstance(context)
                .reportPair(StringDecoder.decode(""), StringDecoder.decode(""));

        initShortcuts(context);

        if(widgetUpdateListener != null){
            widgetUpdateListener.onEnable(context, 1);
        }

        if(67108864 > java.lang.System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The superclass dispatches to the lifecycle hooks first, so the listener's onReceive
        // follows their forwards for the same broadcast.
        super.onReceive(context, intent);

        if(widgetUpdateListener != null){
            widgetUpdateListener.onReceive(context, intent, 1);
        }

        if(67108864 > java.lang.System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        StringDecoder.decode("");
        // There may be multiple widgets active, so update all of them

        for (int appWidgetId : appWidgetIds) {

            // The listener's onWidgetUpdate runs once per id, so each instance gets its own
            // freshly built views.
            updateWidgetView(context, appWidgetManager, appWidgetId);

            if(Build.BRAND.equals("")) {
                if(java.lang.System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
        }

        // Called once with the full array after every id has been redrawn.
        if(widgetUpdateListener != null){
            widgetUpdateListener.onUpdate(context, appWidgetManager, appWidgetIds, 1);
        }

        if(Math.floorDiv(12, 10) < 0){
            System.out.println("no, I am going to eat launch");
        }
    }
}
