/*
 * Stand-in for the Baidu mobads SDK (com.baidu.mobads.sdk.api, not served by any registry): only the members the code calls.
 * A full-screen video (see PlainVideoAd for how it loads and shows).
 */
package com.baidu.mobads.sdk.api;

import android.content.Context;

public class FullScreenVideoAd extends PlainVideoAd {
    private final FullScreenVideoAdListener listener;

    public FullScreenVideoAd(Context context, String adPlaceId, FullScreenVideoAdListener listener, boolean useSurfaceView) {
        super(context, adPlaceId);
        this.listener = listener;
    }

    public interface FullScreenVideoAdListener {
        void onAdShow();

        void onAdClick();

        void onAdClose(float playScale);

        void onAdFailed(String reason);

        void onAdLoaded();

        void onVideoDownloadSuccess();

        void onVideoDownloadFailed();

        void playCompletion();

        void onAdSkip(float playScale);
    }

    @Override
    void onFailed(String reason) {
        listener.onAdFailed(reason);
    }

    @Override
    void onLoaded() {
        listener.onAdLoaded();
        listener.onVideoDownloadSuccess();
    }

    @Override
    void onShown() {
        listener.onAdShow();
    }

    @Override
    void onClicked() {
        listener.onAdClick();
    }

    @Override
    void onPlayed() {
        listener.playCompletion();
        listener.onAdClose(1f);
    }
}
