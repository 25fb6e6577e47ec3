/*
 * Stand-in for the Kuaishou ad SDK (com.kwad.sdk, not served by any registry): only the members the code calls.
 * Each load answers on the main looper: an error (code, message) for a position id that is not above 0, else one
 * plain ad. The bid token is derived from the scene.
 */
package com.kwad.sdk.api;

import adstandin.PlainAd;

import java.util.Collections;
import java.util.List;

public class KsLoadManager {
    private static final int NO_POS_ID = 40003;
    private static final String NO_POS_ID_MSG = "position id is invalid";
    KsLoadManager() {
    }

    public interface FeedAdListener {
        void onError(int code, String msg);

        void onFeedAdLoad(List<KsFeedAd> ads);
    }

    public interface DrawAdListener {
        void onError(int code, String msg);

        void onDrawAdLoad(List<KsDrawAd> ads);
    }

    public interface FullScreenVideoAdListener {
        void onError(int code, String msg);

        void onFullScreenVideoResult(List<KsFullScreenVideoAd> ads);

        void onFullScreenVideoAdLoad(List<KsFullScreenVideoAd> ads);
    }

    public interface RewardVideoAdListener {
        void onError(int code, String msg);

        void onRewardVideoResult(List<KsRewardVideoAd> ads);

        void onRewardVideoAdLoad(List<KsRewardVideoAd> ads);
    }

    public interface NativeAdListener {
        void onError(int code, String msg);

        void onNativeAdLoad(List<KsNativeAd> ads);
    }

    public interface InterstitialAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onInterstitialAdLoad(List<KsInterstitialAd> ads);
    }

    public interface SplashScreenAdListener {
        void onError(int code, String msg);

        void onRequestResult(int adNumber);

        void onSplashScreenAdLoad(KsSplashScreenAd ad);
    }

    public String getBidRequestToken(KsScene scene) {
        return scene == null || scene.getPosId() <= 0 ? null : "ks-token-" + scene.getPosId();
    }

    private static boolean invalid(KsScene scene) {
        return scene == null || scene.getPosId() <= 0;
    }

    public void loadConfigFeedAd(KsScene scene, FeedAdListener listener) {
        loadFeedAd(scene, listener);
    }

    public void loadFeedAd(KsScene scene, FeedAdListener listener) {
        PlainAd.post(() -> {
            if (invalid(scene)) {
                listener.onError(NO_POS_ID, NO_POS_ID_MSG);
            } else {
                listener.onFeedAdLoad(Collections.singletonList(new KsFeedAd(scene)));
            }
        });
    }

    public void loadDrawAd(KsScene scene, DrawAdListener listener) {
        PlainAd.post(() -> {
            if (invalid(scene)) {
                listener.onError(NO_POS_ID, NO_POS_ID_MSG);
            } else {
                listener.onDrawAdLoad(Collections.singletonList(new KsDrawAd(scene)));
            }
        });
    }

    public void loadFullScreenVideoAd(KsScene scene, FullScreenVideoAdListener listener) {
        PlainAd.post(() -> {
            if (invalid(scene)) {
                listener.onError(NO_POS_ID, NO_POS_ID_MSG);
                return;
            }
            List<KsFullScreenVideoAd> ads = Collections.singletonList(new KsFullScreenVideoAd(scene));
            listener.onFullScreenVideoResult(ads);
            listener.onFullScreenVideoAdLoad(ads);
        });
    }

    public void loadRewardVideoAd(KsScene scene, RewardVideoAdListener listener) {
        PlainAd.post(() -> {
            if (invalid(scene)) {
                listener.onError(NO_POS_ID, NO_POS_ID_MSG);
                return;
            }
            List<KsRewardVideoAd> ads = Collections.singletonList(new KsRewardVideoAd(scene));
            listener.onRewardVideoResult(ads);
            listener.onRewardVideoAdLoad(ads);
        });
    }

    public void loadNativeAd(KsScene scene, NativeAdListener listener) {
        PlainAd.post(() -> {
            if (invalid(scene)) {
                listener.onError(NO_POS_ID, NO_POS_ID_MSG);
            } else {
                listener.onNativeAdLoad(Collections.singletonList(new KsNativeAd(scene)));
            }
        });
    }

    public void loadInterstitialAd(KsScene scene, InterstitialAdListener listener) {
        PlainAd.post(() -> {
            if (invalid(scene)) {
                listener.onError(NO_POS_ID, NO_POS_ID_MSG);
                return;
            }
            listener.onRequestResult(1);
            listener.onInterstitialAdLoad(Collections.singletonList(new KsInterstitialAd(scene)));
        });
    }

    public void loadSplashScreenAd(KsScene scene, SplashScreenAdListener listener) {
        PlainAd.post(() -> {
            if (invalid(scene)) {
                listener.onError(NO_POS_ID, NO_POS_ID_MSG);
                return;
            }
            listener.onRequestResult(1);
            listener.onSplashScreenAdLoad(new KsSplashScreenAd(scene));
        });
    }
}
