/*
 * Stand-in for the CSJ/Pangle ad SDK (com.bytedance.sdk.openadsdk, not served by any registry): only the members the code calls.
 * A self-rendered ad: plain texts, no images, and a plain view for the media; registering the app's views reports
 * shown on the main looper and a tap on any of them as a click.
 */
package com.bytedance.sdk.openadsdk;

import adstandin.PlainAd;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TTNativeAd {
    private final Context context;
    private final Map<String, Object> mediaExtra;
    private View adView;

    TTNativeAd(Context context, AdSlot slot) {
        this.context = context;
        this.mediaExtra = MediaExtra.of(slot);
    }

    public interface AdInteractionListener {
        void onAdClicked(View view, TTNativeAd ad);

        void onAdCreativeClick(View view, TTNativeAd ad);

        void onAdShow(TTNativeAd ad);
    }

    public String getTitle() {
        return "Ad";
    }

    public String getDescription() {
        return "Ad";
    }

    public String getSource() {
        return "CSJ";
    }

    public String getButtonText() {
        return "Details";
    }

    public TTImage getIcon() {
        return null;
    }

    public List<TTImage> getImageList() {
        return new ArrayList<>();
    }

    public int getInteractionType() {
        return TTAdConstant.INTERACTION_TYPE_LANDING_PAGE;
    }

    public Map<String, Object> getMediaExtraInfo() {
        return mediaExtra;
    }

    /** The media view of the ad (a plain block with the word on it). */
    public View getAdView() {
        if (adView == null) {
            adView = PlainAd.view(context);
        }
        return adView;
    }

    public void setDownloadListener(TTAppDownloadListener listener) {
    }

    public void registerViewForInteraction(ViewGroup container, List<View> clickViews, List<View> creativeViews,
                                           AdInteractionListener listener) {
        if (clickViews != null) {
            for (View view : clickViews) {
                view.setOnClickListener(v -> listener.onAdClicked(v, this));
            }
        }
        if (creativeViews != null) {
            for (View view : creativeViews) {
                view.setOnClickListener(v -> listener.onAdCreativeClick(v, this));
            }
        }
        PlainAd.post(() -> listener.onAdShow(this));
    }

    public void destroy() {
        PlainAd.remove(adView);
    }
}
