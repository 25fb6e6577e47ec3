package com.test.rommatch.util;

import android.content.Context;

/**
 * Keeps the application context for the helpers of the permission module.
 */
public final class Utils {
    private static Context appContext;

    private Utils() {
    }

    public static void init(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext();
        }
    }

    public static Context getContext() {
        return appContext;
    }
}
