package com.obraren.tool.statistics.internal.crashreport;

import android.util.Log;

/**
 * Log of the crash reporter.
 */
public final class CrashLog {

    private CrashLog() {
    }

    public static void log(String tag, String msg) {
        Log.i(tag == null || tag.isEmpty() ? CrashLog.class.getSimpleName() : tag, msg == null ? "" : msg);
    }

    public static void error(String tag, String msg, Throwable t) {
        Log.e(tag == null || tag.isEmpty() ? CrashLog.class.getSimpleName() : tag, msg == null ? "" : msg, t);
    }
}
