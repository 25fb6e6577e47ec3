package com.xm.ark.base.net.okhttp;

import com.xm.ark.base.utils.log.LogUtils;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.EventListener;

/**
 * OkHttp event listener of the SDK's client: logs the duration and failures of each call while
 * the debug log is on.
 */
public class NetworkOkhttpListener extends EventListener {

    private static final String TAG = NetworkOkhttpListener.class.getSimpleName();
    private static final EventListener.Factory FACTORY = call -> new NetworkOkhttpListener();

    private long startNanos;

    public static EventListener.Factory get() {
        return FACTORY;
    }

    @Override
    public void callStart(Call call) {
        startNanos = System.nanoTime();
    }

    @Override
    public void callEnd(Call call) {
        if (LogUtils.isLogEnable()) {
            LogUtils.logd(TAG, call.request().url() + " " + (System.nanoTime() - startNanos) / 1000000L + "ms");
        }
    }

    @Override
    public void callFailed(Call call, IOException ioe) {
        if (LogUtils.isLogEnable()) {
            LogUtils.loge(TAG, call.request().url() + " " + ioe);
        }
    }
}
