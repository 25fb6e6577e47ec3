/*
 * Handles taps from the home-screen widget and can keep all widget instances refreshed on a timer.
 * onStartCommand reads the extras of the starting intent and, by the type extra, reports a
 * statistics pair and writes a log entry for a 1x1 or 3x1 click; other types do nothing. The
 * handler drives the periodic refresh: once message 1 is delivered it calls
 * NewAppWidget.refreshAll and posts itself again, and onDestroy removes any pending message 1 to
 * end the loop.
 */
package com.xm.ark.support.functions.widget;

import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;

import androidx.annotation.NonNull;

import com.sensorsdata.analytics.android.sdk.aop.push.PushAutoTrackHelper;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.statistics.StatisticsManager;

/**
 * 桌面小部件事件点击后处理service
 */
public class AppWidgetUpdateService extends Service {

    /**
     * Created without a Looper argument, so it runs on the looper of the thread that constructs
     * the service; message 1 re-posts itself every 3000 ms, e.g. refreshes at t, t+3 s, t+6 s and
     * so on until removed.
     */
    private Handler handler = new Handler() {

        @Override
        public void handleMessage(@NonNull Message msg) {
            if (msg.what == 1) {
                NewAppWidget.refreshAll(AppWidgetUpdateService.this);
                sendEmptyMessageDelayed(1, 3000);
            }
        }
    };
    public static final String EXTRA_TYPE = StringDecoder.decode("");
    public static final String EXTRA_TARGET_ACTIVITY_FULL_NAME = StringDecoder.decode("");
    public static final String EXTRA_START_DEFAULT_LAUNCH_ACTIVITY = StringDecoder.decode("");
    public static final String TYPE_3X1_CLICK = StringDecoder.decode("");
    public static final String TYPE_1X1_CLICK = StringDecoder.decode("");

    @Override
    public IBinder onBind(Intent intent) {
        // Binding is not supported; the service is only used through startService.
        return null;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        StringDecoder.decode("");
        // Removing message 1 here stops the self-repeating refresh; without it the handler would
        // keep refreshing widgets after the service is gone.
        handler.removeMessages(1);
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        PushAutoTrackHelper.onServiceStartCommand(this,intent,flags,startId);
        StringDecoder.decode("");
        // 服务被系统重启时intent可能为null
        Bundle bundle = intent != null ? intent.getExtras() : null;
        if (bundle != null) {
            // 更新类型
            String type = bundle.getString(EXTRA_TYPE);

            // 目标页面全路径名称
            String targetActinviyFullName = bundle.getString(EXTRA_TARGET_ACTIVITY_FULL_NAME);

            // 是否启动默认launch activity
            boolean startDefaultLaunchActivity = bundle.getBoolean(EXTRA_START_DEFAULT_LAUNCH_ACTIVITY, false);

            if(TYPE_1X1_CLICK.equals(type)){
                handleOneByOneClick();
            }
            else if(TYPE_3X1_CLICK.equals(type)){
                StatisticsManager.getInstance(this).reportPair(StringDecoder.decode(""), StringDecoder.decode(""));
                Logger.logInfo(NewAppWidget.TAG,StringDecoder.decode(""));
            }

        }

        // The superclass start mode is returned for every type, including unknown ones.
        return super.onStartCommand(intent, flags, startId);
    }

    private void handleOneByOneClick(){
        StatisticsManager.getInstance(this).reportPair(StringDecoder.decode(""), StringDecoder.decode(""));
        Logger.logInfo(NewAppWidget.TAG,StringDecoder.decode(""));

    }
}
