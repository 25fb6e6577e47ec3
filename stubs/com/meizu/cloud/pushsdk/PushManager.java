// Stand-in for Meizu push (com.meizu.flyme.internet:push-internal is not served here): register
// records the app id it was called with.
package com.meizu.cloud.pushsdk;

import android.content.Context;

public final class PushManager {

    private static String registeredAppId;

    private PushManager() {
    }

    public static synchronized void register(Context context, String appId, String appKey) {
        registeredAppId = appId;
    }

    public static synchronized String getRegisteredAppId() {
        return registeredAppId;
    }
}
