package com.zx.a.dispatcher;

import android.util.Log;

/** Wraps a log delegate so that a missing one falls back to logcat and a failing one never throws. */
public class Wrapper implements Delegate {

    public final Delegate delegate;

    public Wrapper(Delegate delegate) {
        this.delegate = delegate;
    }

    public static Delegate wrap(Delegate delegate) {
        return new Wrapper(delegate);
    }

    @Override
    public void log(int priority, String tag, String message) {
        try {
            if (delegate != null) {
                delegate.log(priority, tag, message);
            } else {
                Log.println(Math.max(Log.VERBOSE, Math.min(Log.ASSERT, priority)), tag == null ? "" : tag, message == null ? "" : message);
            }
        } catch (Throwable ignored) {
        }
    }
}
