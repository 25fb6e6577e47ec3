/*
 * Stand-in for the Kuaishou ad SDK (com.kwad.sdk, not served by any registry): only the members the code calls.
 * Init always succeeds; until it has run there is no load manager (null), as with the SDK.
 */
package com.kwad.sdk.api;

import android.content.Context;

public final class KsAdSDK {
    private static KsLoadManager loadManager;

    private KsAdSDK() {
    }

    public static boolean init(Context context, SdkConfig sdkConfig) {
        loadManager = new KsLoadManager();
        return true;
    }

    public static KsLoadManager getLoadManager() {
        return loadManager;
    }

    public static void setPersonalRecommend(boolean enable) {
    }
}
