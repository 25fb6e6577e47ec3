/*
 * Stand-in for the CSJ/Pangle ad SDK (com.bytedance.sdk.openadsdk, not served by any registry): only the members the code calls.
 */
package com.bytedance.sdk.openadsdk;

import android.content.Context;
import android.text.TextUtils;

public final class TTAdManager {
    TTAdManager() {
    }

    public TTAdNative createAdNative(Context context) {
        return new TTAdNative(context);
    }

    /** A token for server bidding; the stand-in derives it from the slot. */
    public String getBiddingToken(AdSlot adSlot, boolean express, int adType) {
        if (adSlot == null || TextUtils.isEmpty(adSlot.getCodeId())) {
            return null;
        }
        return "csj-token-" + adSlot.getCodeId() + "-" + adType + (express ? "-express" : "");
    }
}
