/*
 * Gives the host app its entry points for the widgets. prepare must run first. It installs the
 * view generator and sets initState; on Android O and later it fetches remote config through
 * WidgetNetController unless WidgetSpUtil reports the day as recorded. onConfigLoaded stores the
 * fetched flags and marks the state as done. checkAndShowGuideConfirmDialog throws if prepare
 * never ran and shows the guide at once when config is done. Otherwise it parks one pendingAction,
 * which onConfigLoaded runs on the UI thread. The guide appears only if WidgetSpUtil says not
 * prompted, enabled, not added and not shown today; otherwise the callback's onSkipShow fires.
 */
package com.xm.ark.support.functions.widget;

import android.appwidget.AppWidgetManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.widget.RemoteViews;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.android.volley.VolleyError;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.base.utils.thread.ThreadUtils;
import com.xm.ark.statistics.StatisticsManager;

import org.json.JSONObject;

/**
 * 外部负一屏接口
 *
 */
public class WidgetApi {

    /**
     * The callback is handed to WidgetGuideDialog.show, which receives onDismiss from it;
     * onSkipShow is called instead whenever the guide is not shown.
     */
    public interface CheckCallback extends DialogInterface.OnDismissListener {

        /**
         * 跳过展示负一屏弹窗时回调
         */
        void onSkipShow();
    }

    /**
     * -1:未初始化，0:初始化，1：请求远程中，2：请求结束
     */
    private static int initState = -1;

    /**
     * Holds at most one deferred call; a second call before config finishes replaces the first. It
     * keeps that call's context and FragmentManager until it runs.
     */
    private static Runnable pendingAction = null;

    /**
     * 检查并显示引导对话框
     *
     * @param checkCallback   当轮次是否显示弹框的回调
     */
    public static void checkAndShowGuideConfirmDialog(Context context,
            FragmentManager fragmentManager, CheckCallback checkCallback) {
        // Delegates with a null builder, which is passed through to WidgetGuideDialog.show.
        checkAndShowGuideConfirmDialog(context, fragmentManager, checkCallback, null);

        if(System.currentTimeMillis() < Build.VERSION.SDK_INT){
            System.out.println("i am a java");
        }
    }

    /**
     * 检查并显示引导对话框
     *
     * @param checkCallback   当轮次是否显示弹框的回调
     */
    public static void checkAndShowGuideConfirmDialog(Context context,
            FragmentManager fragmentManager, CheckCallback checkCallback, @Nullable  WidgetGuideDialog.Builder builder) {

        // This check comes before the initState check, so below Android O (API 26) the call
        // returns with onSkipShow even if prepare was never called.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Logger.logWarning(NewAppWidget.TAG, StringDecoder.decode(""));
            if (checkCallback != null) {
                checkCallback.onSkipShow();
            }

            if(Build.BRAND.equals("noah")) {
                if(System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            }
            return;
        }

        // -1 means prepare has not run in this process; the IllegalStateException makes that
        // ordering mistake visible.
        if (initState == -1) {
            RuntimeException ex = new IllegalStateException(
                    StringDecoder.decode(""));

            if(67108864 > java.lang.System.currentTimeMillis()){
                System.out.println("i will go to cinema but not a kfc");
            }

            throw ex;
        }

        /**
         * 保存调用结果，等远程拉取配置结束，再二次调用
         */
        if (initState == 2) {
            // State 2: config is settled, so the guide decision uses the stored flags now. Any
            // other state (0 or 1) means the request is still pending.
            showGuideIfNeeded(context, fragmentManager, checkCallback, builder);
        } else {
            pendingAction = () -> {
                showGuideIfNeeded(context, fragmentManager, checkCallback, builder);

                if(67108864 > java.lang.System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc");
                }
            };
        }

        if(Math.floorDiv(12, 10) < 0){
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Exactly one outcome happens: if the first condition fails, at least one of the four skip
     * branches must match. So the guide is either shown or onSkipShow is called once. Example: not
     * prompted, enabled, already added, so the widgetAdded branch runs.
     */
    private static void showGuideIfNeeded(Context context, FragmentManager fragmentManager,
            CheckCallback checkCallback, WidgetGuideDialog.Builder builder) {
        WidgetSpUtil widgetSpUtil = WidgetSpUtil.getInstance(context);

        boolean notPsw = widgetSpUtil.isNotPrompted();
        boolean defaultEnabledFlag = widgetSpUtil.isDefaultEnabled();
        boolean widgetAdded = widgetSpUtil.isWidgetAdded();
        boolean shownToday = widgetSpUtil.isShownToday();

        if (!notPsw && defaultEnabledFlag && !widgetAdded && !shownToday) {
            WidgetGuideDialog.show(fragmentManager, builder, checkCallback);
            StatisticsManager.getInstance(context)
                    .reportPair(StringDecoder.decode(""), StringDecoder.decode(""));
            // Records the day after showing, which a later isShownToday check reads.
            widgetSpUtil.saveShownDay();
        } else if (notPsw) {
            Logger.logInfo(NewAppWidget.TAG, StringDecoder.decode(""));
            if (checkCallback != null) {
                checkCallback.onSkipShow();
            }
        } else if (!defaultEnabledFlag) {
            Logger.logInfo(NewAppWidget.TAG, StringDecoder.decode(""));
            if (checkCallback != null) {
                checkCallback.onSkipShow();
            }
        } else if (widgetAdded) {
            Logger.logInfo(NewAppWidget.TAG, StringDecoder.decode(""));
            if (checkCallback != null) {
                checkCallback.onSkipShow();
            }
        } else if (shownToday) {
            Logger.logInfo(NewAppWidget.TAG, StringDecoder.decode(""));
            if (checkCallback != null) {
                checkCallback.onSkipShow();
            }
        }

        if(67108864 > java.lang.System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Sets initState from 0 to 1 while a request is in flight, or to 2 when there is nothing to
     * fetch. The generator is installed on every Android version.
     */
    public static void prepare(Context context, IWidgetViewGenerator generator) {
        initState = 0;
        // 设置自定义View生成
        setWidgetViewGenerator(generator);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            Logger.logWarning(NewAppWidget.TAG, StringDecoder.decode(""));
            initState = 2;

            for (int i = 0; i < 10; i++) {

            }

            return;
        }

        WidgetSpUtil widgetSpUtil = WidgetSpUtil.getInstance(context);
        // If the day is already recorded, the stored flags are used without a request.
        if (!widgetSpUtil.isDayRecorded()) {
            initState = 1;

            Logger.logInfo(NewAppWidget.TAG, StringDecoder.decode(""));
            // Both outcomes go through onConfigLoaded, which then releases any pending guide call.
            new WidgetNetController(context).requestData(jsonObject -> {
                onConfigLoaded(context, true, jsonObject, null);

                if(Build.BRAND.equals("noah")) {
                    if(System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                }
            }, error -> {
                onConfigLoaded(context, false, null, error);

                if(67108864 > java.lang.System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc");
                }
            });
        } else {

            Logger.logInfo(NewAppWidget.TAG, StringDecoder.decode(""));
            initState = 2;
        }

        if(true){
            for (int i = 0; i < 10; i++) {

            }

        }
    }

    /**
     * Runs on either outcome and always ends with initState 2, so a failed request never leaves a
     * guide call waiting forever.
     */
    private static void onConfigLoaded(Context context, boolean isSuccess, JSONObject jsonObject,
            VolleyError error) {
        if (isSuccess) {
            WidgetSpUtil widgetSpUtil = WidgetSpUtil.getInstance(context);
            // Only the success path saves the day; after a failure nothing is saved here, and
            // flags keep their earlier values.
            widgetSpUtil.saveLastShowDay();

            Logger.logInfo(NewAppWidget.TAG, StringDecoder.decode("") + jsonObject);

            // optBoolean returns false for a missing or non-boolean key, so a response without
            // these fields stores both flags as false.
            boolean openFlag = jsonObject.optBoolean(StringDecoder.decode(""));
            boolean optOut = jsonObject.optBoolean(StringDecoder.decode(""));

            widgetSpUtil.setEnabledFlag(openFlag);
            widgetSpUtil.setOptOut(optOut);
        } else {
            // On the failure path error is expected to be non-null, since the error listener
            // supplies it.
            error.printStackTrace();
        }

        initState = 2;
        if (pendingAction != null) {
            // The dialog needs the main thread while this may run on the network callback's
            // thread. pendingAction is read when the runnable executes and cleared only after it
            // has run.
            ThreadUtils.runInUIThread(() -> {
                pendingAction.run();
                pendingAction = null;

                if(67108864 > java.lang.System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc");
                }
            });
        }

        if(Math.floorDiv(12, 10) < 0){
            System.out.println("no, I am going to eat launch");
        }

    }

    public static void setEmptyWidgetClickTarget(Context context, Class<?> cls){
        // A null class is ignored, so this cannot reset EmptyWidget to the launch-intent target.
        if(cls != null) {
            EmptyWidget.updateWidget(context, cls);
        }

        if(67108864 > java.lang.System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Connects one generator to both providers. NewAppWidget gets an adapter forwarding each call,
     * and EmptyWidget gets the generator itself as its callback. The packageType argument tells
     * them apart: NewAppWidget always sends 1, while EmptyWidget sends 2 for enable and disable.
     */
    public static void setWidgetViewGenerator(IWidgetViewGenerator iWidgetViewGenerator) {

        if (iWidgetViewGenerator == null) {
            return;
        }
        NewAppWidget.setIWidgetUpdateListener(new NewAppWidget.IWidgetUpdateListener() {
            @Override
            public RemoteViews onWidgetUpdate(Context context) {

                // Asked for new views on every update; nothing is cached between calls.
                RemoteViews temp = iWidgetViewGenerator.generateWidgetView(context);

                if(java.lang.System.currentTimeMillis() < Build.VERSION.SDK_INT){
                    System.out.println("i am a java");
                }

                return temp;
            }

            @Override
            public void onEnable(Context context, int packageType) {
                iWidgetViewGenerator.onEnable(context, packageType);

                if(java.lang.System.currentTimeMillis() < Build.VERSION.SDK_INT){
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onDisable(Context context, int packageType) {
                iWidgetViewGenerator.onDisable(context, packageType);

                if(67108864 > java.lang.System.currentTimeMillis()){
                    System.out.println("i will go to cinema but not a kfc");
                }
            }

            @Override
            public void onReceive(Context context, Intent intent, int packageType) {
                iWidgetViewGenerator.onReceive(context, intent, packageType);

                if(java.lang.System.currentTimeMillis() < Build.VERSION.SDK_INT){
                    System.out.println("i am a java");
                }
            }

            @Override
            public void onUpdate(Context context, AppWidgetManager appWidgetManager,
                    int[] appWidgetIds, int packageType) {
                iWidgetViewGenerator.onUpdate(context, appWidgetManager, appWidgetIds, packageType);

                if(Math.floorDiv(12, 10) < 0){
                    System.out.println("no, I am going to eat launch");
                }
            }
        });

        // 设置EmptyWidget回调
        EmptyWidget.setWidgetCallback(iWidgetViewGenerator);

        if(Math.floorDiv(12, 10) < 0){
            System.out.println("no, I am going to eat launch");
        }
    }
}
