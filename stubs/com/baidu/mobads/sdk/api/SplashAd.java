/*
 * Stand-in for the Baidu mobads SDK (com.baidu.mobads.sdk.api, not served by any registry): only the members the code calls.
 * load() answers on the main looper (onAdFailed for an empty ad place id, else loaded and cached); show(container)
 * puts a plain view in the container: presented, a second later dismissed; a tap is a click.
 */
package com.baidu.mobads.sdk.api;

import adstandin.PlainAd;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import java.util.HashMap;

public class SplashAd {
    private final Context context;
    private final String adPlaceId;
    private final SplashInteractionListener listener;
    private View splashView;
    private boolean loaded;
    private boolean dismissed;

    public SplashAd(Context context, String adPlaceId, RequestParameters parameters, SplashInteractionListener listener) {
        this.context = context;
        this.adPlaceId = adPlaceId;
        this.listener = listener;
    }

    public void load() {
        PlainAd.post(() -> {
            if (TextUtils.isEmpty(adPlaceId)) {
                listener.onAdFailed(BaiduNativeManager.NO_AD_MSG);
                return;
            }
            loaded = true;
            listener.onADLoaded();
            listener.onAdCacheSuccess();
        });
    }

    public String getECPMLevel() {
        return BaiduNativeManager.ECPM_LEVEL;
    }

    public void biddingSuccess(String secondPrice) {
    }

    public void biddingFail(String winPrice, HashMap<String, Object> info) {
    }

    public void show(ViewGroup container) {
        if (!loaded || container == null || splashView != null) {
            return;
        }
        splashView = PlainAd.view(context);
        splashView.setOnClickListener(v -> listener.onAdClick());
        container.addView(splashView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        PlainAd.post(listener::onAdPresent);
        PlainAd.postDelayed(this::dismiss, PlainAd.PLAY_MILLIS);
    }

    private void dismiss() {
        if (dismissed) {
            return;
        }
        dismissed = true;
        PlainAd.remove(splashView);
        listener.onAdDismissed();
    }

    public void destroy() {
        PlainAd.remove(splashView);
        dismissed = true;
    }
}
