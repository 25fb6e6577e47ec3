/*
 * Stand-in for the Baidu mobads SDK (com.baidu.mobads.sdk.api, not served by any registry): only the members the code calls.
 * A feed ad: plain texts, no images and no video; registering the app's views reports it exposed on the main
 * looper and a tap on any of them as a click.
 */
package com.baidu.mobads.sdk.api;

import adstandin.PlainAd;

import android.content.Context;
import android.view.View;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class XAdNativeResponse implements NativeResponse {
    private final Context context;

    XAdNativeResponse(Context context) {
        this.context = context;
    }

    @Override
    public String getTitle() {
        return "Ad";
    }

    @Override
    public String getDesc() {
        return "Ad";
    }

    @Override
    public String getIconUrl() {
        return null;
    }

    @Override
    public String getImageUrl() {
        return null;
    }

    @Override
    public List<String> getMultiPicUrls() {
        return new ArrayList<>();
    }

    @Override
    public String getBrandName() {
        return "Baidu";
    }

    @Override
    public String getBaiduLogoUrl() {
        return null;
    }

    @Override
    public int getAdActionType() {
        return 1;
    }

    @Override
    public int getStyleType() {
        return 0;
    }

    @Override
    public String getVideoUrl() {
        return null;
    }

    @Override
    public int getDuration() {
        return 0;
    }

    @Override
    public String getECPMLevel() {
        return BaiduNativeManager.ECPM_LEVEL;
    }

    @Override
    public void biddingSuccess(String secondPrice) {
    }

    @Override
    public void biddingFail(String winPrice, HashMap<String, Object> info) {
    }

    @Override
    public void registerViewForInteraction(View container, List<View> clickViews, List<View> creativeViews,
                                           AdInteractionListener listener) {
        if (clickViews != null) {
            for (View view : clickViews) {
                view.setOnClickListener(v -> listener.onAdClick());
            }
        }
        PlainAd.post(listener::onADExposed);
    }

    @Override
    public void recordImpression(View view) {
    }

    public void preloadVideoMaterial() {
    }
}
