package com.xm.ark.adcore.ad.view.style;

import android.content.Context;
import android.view.ViewGroup;

import com.xm.ark.adcore.ad.data.result.NativeAd;

/**
 * The SDK's own native ad template, used when the caller gives no render factory: the image or
 * video with its texts, as the native splash shows them.
 */
public final class NativeAdLayFactory {

    private NativeAdLayFactory() {
    }

    public static INativeAdRender getNativeAdRender(int adStyle, Context context, ViewGroup parent, NativeAd<?> nativeAd) {
        SplashStyle render = new SplashStyle(context, parent);
        render.setAdStyle(adStyle);
        return render;
    }
}
