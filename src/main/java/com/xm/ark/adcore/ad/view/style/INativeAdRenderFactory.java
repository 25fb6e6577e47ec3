package com.xm.ark.adcore.ad.view.style;

import android.content.Context;
import android.view.ViewGroup;

import com.xm.ark.adcore.ad.data.result.NativeAd;

/**
 * Makes the caller's own template for a native ad (see AdWorkerParams#setCusStyleRenderFactory).
 */
public interface INativeAdRenderFactory {
    INativeAdRender getNativeAdRender(int adStyle, Context context, ViewGroup parent, NativeAd<?> nativeAd);
}
