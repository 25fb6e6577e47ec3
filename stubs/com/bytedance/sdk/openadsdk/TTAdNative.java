/*
 * Stand-in for the CSJ/Pangle ad SDK (com.bytedance.sdk.openadsdk, not served by any registry): only the members the code calls.
 * Each load answers on the main looper: an error (code, message) for an empty code id, else one plain ad.
 */
package com.bytedance.sdk.openadsdk;

import adstandin.PlainAd;

import android.content.Context;
import android.text.TextUtils;

import java.util.Collections;
import java.util.List;

public class TTAdNative {
    private static final int NO_CODE_ID = 40006;
    private static final String NO_CODE_ID_MSG = "code id is empty";
    private final Context context;

    TTAdNative(Context context) {
        this.context = context;
    }

    private static boolean noCodeId(AdSlot slot) {
        return slot == null || TextUtils.isEmpty(slot.getCodeId());
    }

    public interface RewardVideoAdListener {
        void onError(int code, String message);

        void onRewardVideoAdLoad(TTRewardVideoAd ad);

        void onRewardVideoCached();

        void onRewardVideoCached(TTRewardVideoAd ad);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String message);

        void onFullScreenVideoAdLoad(TTFullScreenVideoAd ad);

        void onFullScreenVideoCached();

        void onFullScreenVideoCached(TTFullScreenVideoAd ad);
    }

    public interface NativeExpressAdListener {
        void onError(int code, String message);

        void onNativeExpressAdLoad(List<TTNativeExpressAd> ads);
    }

    public interface DrawFeedAdListener {
        void onError(int code, String message);

        void onDrawFeedAdLoad(List<TTDrawFeedAd> ads);
    }

    public interface FeedAdListener {
        void onError(int code, String message);

        void onFeedAdLoad(List<TTFeedAd> ads);
    }

    public interface CSJSplashAdListener {
        void onSplashLoadSuccess();

        void onSplashLoadFail(CSJAdError error);

        void onSplashRenderSuccess(CSJSplashAd ad);

        void onSplashRenderFail(CSJSplashAd ad, CSJAdError error);
    }

    public void loadRewardVideoAd(AdSlot slot, RewardVideoAdListener listener) {
        PlainAd.post(() -> {
            if (noCodeId(slot)) {
                listener.onError(NO_CODE_ID, NO_CODE_ID_MSG);
                return;
            }
            TTRewardVideoAd ad = new TTRewardVideoAd(slot);
            listener.onRewardVideoAdLoad(ad);
            listener.onRewardVideoCached();
            listener.onRewardVideoCached(ad);
        });
    }

    public void loadFullScreenVideoAd(AdSlot slot, FullScreenVideoAdListener listener) {
        PlainAd.post(() -> {
            if (noCodeId(slot)) {
                listener.onError(NO_CODE_ID, NO_CODE_ID_MSG);
                return;
            }
            TTFullScreenVideoAd ad = new TTFullScreenVideoAd(slot);
            listener.onFullScreenVideoAdLoad(ad);
            listener.onFullScreenVideoCached();
            listener.onFullScreenVideoCached(ad);
        });
    }

    public void loadBannerExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpressAd(slot, listener);
    }

    public void loadInteractionExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        loadExpressAd(slot, listener);
    }

    private void loadExpressAd(AdSlot slot, NativeExpressAdListener listener) {
        PlainAd.post(() -> {
            if (noCodeId(slot)) {
                listener.onError(NO_CODE_ID, NO_CODE_ID_MSG);
            } else {
                listener.onNativeExpressAdLoad(Collections.singletonList(new TTNativeExpressAd(context, slot)));
            }
        });
    }

    public void loadDrawFeedAd(AdSlot slot, DrawFeedAdListener listener) {
        PlainAd.post(() -> {
            if (noCodeId(slot)) {
                listener.onError(NO_CODE_ID, NO_CODE_ID_MSG);
            } else {
                listener.onDrawFeedAdLoad(Collections.singletonList(new TTDrawFeedAd(context, slot)));
            }
        });
    }

    public void loadFeedAd(AdSlot slot, FeedAdListener listener) {
        PlainAd.post(() -> {
            if (noCodeId(slot)) {
                listener.onError(NO_CODE_ID, NO_CODE_ID_MSG);
            } else {
                listener.onFeedAdLoad(Collections.singletonList(new TTFeedAd(context, slot)));
            }
        });
    }

    /** Loads, then renders the splash; both steps answer on the main looper. */
    public void loadSplashAd(AdSlot slot, CSJSplashAdListener listener, int timeoutMillis) {
        PlainAd.post(() -> {
            if (noCodeId(slot)) {
                listener.onSplashLoadFail(new CSJAdError(NO_CODE_ID, NO_CODE_ID_MSG));
                return;
            }
            listener.onSplashLoadSuccess();
            CSJSplashAd ad = new CSJSplashAd(context, slot);
            PlainAd.post(() -> listener.onSplashRenderSuccess(ad));
        });
    }
}
