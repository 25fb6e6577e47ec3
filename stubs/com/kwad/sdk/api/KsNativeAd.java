/*
 * Stand-in for the Kuaishou ad SDK (com.kwad.sdk, not served by any registry): only the members the code calls.
 * A self-rendered ad: plain texts and no images; registering the app's views reports it shown on the main looper
 * and a tap on any of them as a click.
 */
package com.kwad.sdk.api;

import adstandin.PlainAd;

import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public class KsNativeAd extends KsPlainAd {

    KsNativeAd(KsScene scene) {
        super(scene);
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, KsNativeAd ad);

        void onAdShow(KsNativeAd ad);
    }

    public String getAdDescription() {
        return "Ad";
    }

    public String getProductName() {
        return "Ad";
    }

    public String getAppName() {
        return null;
    }

    public String getAppIconUrl() {
        return null;
    }

    public String getActionDescription() {
        return "Details";
    }

    public String getAdSource() {
        return "Kuaishou";
    }

    /** 1: opens a download, 2: opens a page (the stand-in's ads open a page). */
    public int getInteractionType() {
        return 2;
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, AdInteractionListener listener) {
        if (clickViews != null) {
            for (View view : clickViews) {
                view.setOnClickListener(v -> listener.onAdClicked(v, this));
            }
        }
        PlainAd.post(() -> listener.onAdShow(this));
    }
}
