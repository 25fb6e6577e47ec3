/*
 * Stand-in for the GDT (Tencent YLH) ad SDK (com.qq.e, not served by any registry): only the members the code calls.
 */
package com.qq.e.comm.managers;

import adstandin.PlainAd;

import android.content.Context;

import java.util.Map;

public final class GDTAdSdk {
    private static final GDTAdManager MANAGER = new GDTAdManager();
    private static String appId;

    private GDTAdSdk() {
    }

    /** Keeps the app id; from now on the resumed activity is known to the ads that show without one. */
    public static void init(Context context, String id) {
        appId = id;
        PlainAd.trackActivities(context);
    }

    public static GDTAdManager getGDTAdManger() {
        return MANAGER;
    }

    public static final class GDTAdManager {
        private GDTAdManager() {
        }

        /** The buyer id for server bidding; null before init. */
        public String getBuyerId(Map<String, Object> params) {
            return appId == null ? null : "gdt-buyer-" + appId;
        }
    }
}
