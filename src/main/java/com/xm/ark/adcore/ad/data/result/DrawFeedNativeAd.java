package com.xm.ark.adcore.ad.data.result;

import com.bytedance.sdk.openadsdk.TTDrawFeedAd;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.core.IAdListener;

/**
 * A CSJ draw (full-screen video) feed ad as native ad data: its video view is the advanced view.
 */
public class DrawFeedNativeAd extends TtFeedNativeAd {

    public DrawFeedNativeAd(TTDrawFeedAd drawFeedAd, IAdListener listener, AdLoader loader) {
        super(drawFeedAd, listener, loader);
    }
}
