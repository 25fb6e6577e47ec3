/*
 * Stand-in for the Kuaishou ad SDK (com.kwad.sdk, not served by any registry): only the members the code calls.
 * A draw (full-height video) ad: its view is a plain block; when first attached it reports shown and its video
 * starts, and a second later the video ends; a tap is a click.
 */
package com.kwad.sdk.api;

import adstandin.PlainAd;

import android.content.Context;
import android.view.View;

public class KsDrawAd extends KsPlainAd {
    private AdInteractionListener listener;
    private View drawView;

    KsDrawAd(KsScene scene) {
        super(scene);
    }

    public interface AdInteractionListener {
        void onAdClicked();

        void onAdShow();

        void onVideoPlayStart();

        void onVideoPlayPause();

        void onVideoPlayResume();

        void onVideoPlayEnd();

        void onVideoPlayError();
    }

    public void setAdInteractionListener(AdInteractionListener listener) {
        this.listener = listener;
    }

    public View getDrawView(Context context) {
        if (drawView == null) {
            drawView = PlainAd.view(context);
            drawView.setOnClickListener(v -> {
                if (listener != null) {
                    listener.onAdClicked();
                }
            });
            PlainAd.onFirstAttach(drawView, () -> {
                if (listener != null) {
                    listener.onAdShow();
                    listener.onVideoPlayStart();
                }
                PlainAd.postDelayed(() -> {
                    if (listener != null) {
                        listener.onVideoPlayEnd();
                    }
                }, PlainAd.PLAY_MILLIS);
            });
        }
        return drawView;
    }
}
