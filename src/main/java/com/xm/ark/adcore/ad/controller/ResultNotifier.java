/*
 * A Runnable that holds a callback and a fixed boolean, and passes that boolean to the callback's
 * onResult when run. This lets the result be delivered later on whatever thread runs it.
 */
package com.xm.ark.adcore.ad.controller;

import android.os.Build;

import com.xm.ark.adcore.core.ResultCallback;

/**
 * Passes a result to the given callback.
 */
public final class ResultNotifier implements Runnable {
    /**
     * Not checked for null, so a null callback makes run() throw NullPointerException.
     */
    public final ResultCallback callback;
    public final boolean success;

    @Override
    public final void run() {
        // The same value is delivered each time run() is called.
        callback.onResult(success);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public ResultNotifier(ResultCallback resultCallback, boolean success) {
        callback = resultCallback;
        this.success = success;
    }
}
