// Stand-in for HeyTap (OPPO) push (com.heytap.msp:push is not served here). Push is supported
// only on OPPO/OnePlus/realme builds; register answers with a registration id made for the
// process, as the SDK calls back after registering.
package com.heytap.msp.push;

import android.content.Context;
import android.os.Build;

import com.heytap.msp.push.callback.ICallBackResultService;

import java.util.UUID;

public final class HeytapPushManager {

    private static String registerId;

    private HeytapPushManager() {
    }

    public static void init(Context context, boolean debug) {
    }

    public static boolean isSupportPush(Context context) {
        String brand = Build.BRAND == null ? "" : Build.BRAND.toLowerCase();
        return brand.contains("oppo") || brand.contains("oneplus") || brand.contains("realme");
    }

    public static synchronized void register(Context context, String appKey, String appSecret,
                                             ICallBackResultService callback) {
        if (registerId == null) {
            registerId = UUID.randomUUID().toString();
        }
        if (callback != null) {
            callback.onRegister(0, registerId);
        }
    }

    public static synchronized String getRegisterID() {
        return registerId;
    }

    public static void requestNotificationPermission() {
    }
}
