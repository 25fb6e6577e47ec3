package com.xm.ark.adcore.core;

import android.content.Context;

/**
 * Opens a launch protocol (a JSON that names a page or dialog), as {@link AdCoreConfig#startLaunch} does.
 */
public final class StartLaunchHelper {

    private StartLaunchHelper() {
    }

    public static void startLaunch(Context context, String launchJson) {
        AdCoreConfig.startLaunch(context, launchJson);
    }
}
