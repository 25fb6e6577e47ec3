package com.xm.ark.adcore.ad.view.style;

import android.view.View;
import android.view.ViewGroup;

import com.xm.ark.adcore.ad.data.result.NativeAd;

/**
 * A template of a native interstitial ad.
 */
public interface IInteractionAdRender {
    ViewGroup getAdContainer();

    View getCloseBtn();

    void setEnableDownloadGuide(boolean enable);

    void setNativeDate(NativeAd<?> nativeAd);
}
