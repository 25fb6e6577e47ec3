package com.xm.ark.adcore.core;

import android.app.Application;

/**
 * The SDK's application, for helpers outside the core.
 */
public final class AdCoreHolder {

    private AdCoreHolder() {
    }

    public static Application getApplication() {
        return AdCoreConfig.getApplication();
    }
}
