/*
 * Stand-in for the Kuaishou ad SDK (com.kwad.sdk, not served by any registry): only the members the code calls.
 * The splash is a plain view: when first attached it reports the show started, a second later the show ended;
 * a tap is a click.
 */
package com.kwad.sdk.api;

import adstandin.PlainAd;

import android.content.Context;
import android.view.View;

public class KsSplashScreenAd extends KsPlainAd {
    private boolean shown;

    KsSplashScreenAd(KsScene scene) {
        super(scene);
    }

    public interface SplashScreenAdInteractionListener {
        void onAdClicked();

        void onAdShowError(int code, String extra);

        void onAdShowEnd();

        void onAdShowStart();

        void onSkippedAd();
    }

    public boolean isAdEnable() {
        return !shown;
    }

    public View getView(Context context, SplashScreenAdInteractionListener listener) {
        View view = PlainAd.view(context);
        view.setOnClickListener(v -> listener.onAdClicked());
        PlainAd.onFirstAttach(view, () -> {
            shown = true;
            listener.onAdShowStart();
            PlainAd.postDelayed(listener::onAdShowEnd, PlainAd.PLAY_MILLIS);
        });
        return view;
    }
}
