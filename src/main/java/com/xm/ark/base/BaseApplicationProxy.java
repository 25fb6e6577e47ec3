package com.xm.ark.base;

import android.app.Application;
import android.content.Context;

/**
 * Holds the application for SDK code that has no context of its own.
 */
public final class BaseApplicationProxy {

    private static Application sApplication;

    private BaseApplicationProxy() {
    }

    public static void init(Application application) {
        sApplication = application;
    }

    public static Context getContext() {
        return sApplication;
    }
}
