/*
 * Stand-in for the Baidu mobads SDK (com.baidu.mobads.sdk.api, not served by any registry): only the members the code calls.
 * load() answers on the main looper (onNoAd for an empty ad place id, else loaded and cached); show(activity)
 * covers the activity with a plain ad: exposed, a second later it closes; a tap is a click.
 */
package com.baidu.mobads.sdk.api;

import adstandin.PlainAd;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;

import java.util.HashMap;

public class ExpressInterstitialAd {
    private final String adPlaceId;
    private ExpressInterstitialListener listener;
    private boolean loaded;
    private boolean shown;

    public ExpressInterstitialAd(Context context, String adPlaceId) {
        this.adPlaceId = adPlaceId;
    }

    public void setLoadListener(ExpressInterstitialListener listener) {
        this.listener = listener;
    }

    public void setRequestParameters(RequestParameters parameters) {
    }

    public void load() {
        PlainAd.post(() -> {
            if (listener == null) {
                return;
            }
            if (TextUtils.isEmpty(adPlaceId)) {
                listener.onNoAd(BaiduNativeManager.NO_AD, BaiduNativeManager.NO_AD_MSG);
                return;
            }
            loaded = true;
            listener.onADLoaded();
            listener.onVideoDownloadSuccess();
            listener.onAdCacheSuccess();
        });
    }

    public boolean isReady() {
        return loaded && !shown;
    }

    public String getECPMLevel() {
        return BaiduNativeManager.ECPM_LEVEL;
    }

    public void biddingFail(String winPrice, HashMap<String, Object> info) {
    }

    public void show(Activity activity) {
        if (!isReady() || activity == null || listener == null) {
            return;
        }
        shown = true;
        PlainAd.playFullScreen(activity, listener::onADExposed, listener::onAdClick, listener::onAdClose);
    }
}
