/*
 * Stand-in for the Kuaishou ad SDK (com.kwad.sdk, not served by any registry): only the members the code calls.
 * A template feed ad: its view is a plain block that reports shown when first attached and clicked when tapped.
 */
package com.kwad.sdk.api;

import adstandin.PlainAd;

import android.content.Context;
import android.view.View;

public class KsFeedAd extends KsPlainAd {
    private AdInteractionListener listener;
    private View feedView;

    KsFeedAd(KsScene scene) {
        super(scene);
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onDislikeClicked();

        void onDownloadTipsDialogShow();

        void onDownloadTipsDialogDismiss();
    }

    public void setVideoSoundEnable(boolean enable) {
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getFeedView(Context context) {
        if (feedView == null) {
            feedView = PlainAd.view(context);
            feedView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAdClicked();
                }
            });
            PlainAd.onFirstAttach(feedView, () -> {
                if (listener != null) {
                    listener.onAdShow();
                }
            });
        }
        return feedView;
    }
}
