/*
 * Stand-in for the Baidu mobads SDK (com.baidu.mobads.sdk.api, not served by any registry): only the members the code calls.
 * What the full-screen and reward video ads share: load() answers on the main looper (a failure for an empty ad
 * place id, else loaded and the video downloaded); show() covers the resumed activity with a plain ad: shown, a
 * second later the video completes and the ad closes; a tap is a click.
 */
package com.baidu.mobads.sdk.api;

import adstandin.PlainAd;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;

abstract class PlainVideoAd {
    private final Context context;
    private final String adPlaceId;
    private boolean loaded;
    private boolean shown;

    PlainVideoAd(Context context, String adPlaceId) {
        this.context = context;
        this.adPlaceId = adPlaceId;
    }

    abstract void onFailed(String reason);

    abstract void onLoaded();

    abstract void onShown();

    abstract void onClicked();

    /** The video has played to its end; the ad is gone. */
    abstract void onPlayed();

    public void setRequestParameters(RequestParameters parameters) {
    }

    public void load() {
        PlainAd.post(() -> {
            if (TextUtils.isEmpty(adPlaceId)) {
                onFailed(BaiduNativeManager.NO_AD_MSG);
                return;
            }
            loaded = true;
            onLoaded();
        });
    }

    boolean isReady() {
        return loaded && !shown;
    }

    public String getECPMLevel() {
        return BaiduNativeManager.ECPM_LEVEL;
    }

    public void biddingSuccess(String secondPrice) {
    }

    public void biddingFail(String winPrice, HashMap<String, Object> info) {
    }

    public void show() {
        Activity activity = PlainAd.activityOf(context);
        if (!isReady() || activity == null) {
            return;
        }
        shown = true;
        PlainAd.playFullScreen(activity, this::onShown, this::onClicked, this::onPlayed);
    }
}
