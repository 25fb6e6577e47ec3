/*
 * Stand-in for the Baidu mobads SDK (com.baidu.mobads.sdk.api, not served by any registry): only the members the code calls.
 * An express feed ad: a ready-made plain view; render() reports success on the main looper, the view reports
 * exposed when first attached to a window and clicked when tapped.
 * Its price (getECPMLevel, in cents) is the number after the last '@' in the ad place id (else 100); bidding notices go to PlainAd.NOTICES.
 */
package com.baidu.mobads.sdk.api;

import adstandin.PlainAd;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import java.util.HashMap;

public class ExpressResponse {
    private final View adView;
    private final String price;
    private ExpressInteractionListener listener;

    ExpressResponse(Context context, String adPlaceId) {
        price = PlainAd.priceOf(adPlaceId, BaiduNativeManager.ECPM_LEVEL);
        adView = PlainAd.view(context);
        adView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onAdClick();
            }
        });
        PlainAd.onFirstAttach(adView, () -> {
            if (listener != null) {
                listener.onAdExposed();
            }
        });
    }

    public interface ExpressInteractionListener {
        void onAdClick();

        void onAdExposed();

        void onAdRenderFail(View view, String reason, int code);

        void onAdRenderSuccess(View view, float width, float height);

        void onAdUnionClick();
    }

    public void setInteractionListener(ExpressInteractionListener listener) {
        this.listener = listener;
    }

    public boolean isAdAvailable() {
        return true;
    }

    public View getExpressAdView() {
        return adView;
    }

    public int getStyleType() {
        return 0;
    }

    public void bindInteractionActivity(Activity activity) {
    }

    public void render() {
        PlainAd.post(() -> {
            if (listener != null) {
                listener.onAdRenderSuccess(adView, adView.getWidth(), adView.getHeight());
            }
        });
    }

    public String getECPMLevel() {
        return price;
    }

    public void biddingSuccess(String secondPrice) {
        PlainAd.NOTICES.add("baidu win");
    }

    public void biddingFail(String winPrice, HashMap<String, Object> info) {
        PlainAd.NOTICES.add("baidu loss");
    }
}
