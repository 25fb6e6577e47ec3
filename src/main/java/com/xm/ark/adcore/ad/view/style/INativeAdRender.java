package com.xm.ark.adcore.ad.view.style;

import android.view.ViewGroup;

import com.xm.ark.adcore.ad.data.result.NativeAd;

/**
 * A template that lays out a native ad: its root view goes into the caller's container.
 */
public interface INativeAdRender {
    /** The root view of the template. */
    ViewGroup getAdContainer();

    /** The part of the template that holds the ad's image or video. */
    ViewGroup getBannerContainer();

    void setEnableDownloadGuide(boolean enable);

    void setWrapHeight(boolean wrapHeight);

    void setDisplayMarquee(boolean displayMarquee);

    /** Fills the template with the ad and binds its show and click views. */
    void setNativeDate(NativeAd<?> nativeAd);
}
