/*
 * Stand-in for the Kuaishou ad SDK (com.kwad.sdk, not served by any registry): only the members the code calls.
 * Show covers the activity with a plain ad: shown and its video starts, a second later the video ends and the
 * ad closes; a tap is a click.
 */
package com.kwad.sdk.api;

import adstandin.PlainAd;

import android.app.Activity;

public class KsInterstitialAd extends KsPlainAd {
    private AdInteractionListener listener;
    private boolean shown;

    KsInterstitialAd(KsScene scene) {
        super(scene);
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onAdClosed();

        void onPageDismiss();

        void onVideoPlayError(int code, int extra);

        void onVideoPlayEnd();

        void onVideoPlayStart();

        void onSkippedAd();
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public void showInterstitialAd(Activity activity, KsVideoPlayConfig config) {
        if (shown || activity == null) {
            return;
        }
        shown = true;
        PlainAd.playFullScreen(activity, () -> {
            if (listener != null) {
                listener.onAdShow();
                listener.onVideoPlayStart();
            }
        }, () -> {
            if (listener != null) {
                listener.onAdClicked();
            }
        }, () -> {
            if (listener != null) {
                listener.onVideoPlayEnd();
                listener.onAdClosed();
                listener.onPageDismiss();
            }
        });
    }
}
