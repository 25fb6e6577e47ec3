package com.quavafen.callmodule.ui.activity;

import android.os.Handler;

import unnamed.ResultCallback3;

/**
 * Re-posts the call timer's tick one second later on the given handler.
 */
public class TimeTickCallback implements ResultCallback3<Handler> {
    private final Runnable tick;

    public TimeTickCallback(Runnable tick) {
        this.tick = tick;
    }

    @Override
    public void accept(Handler handler) {
        handler.postDelayed(tick, 1000L);
    }
}
