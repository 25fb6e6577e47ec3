/*
 * Closes a feed ad when its close control is tapped. The click removes the ad container from the
 * screen, notifies the ad's listener that the ad closed, and then reports the click to Sensors
 * Data auto-tracking. Removal errors are swallowed, so the listener is still notified even if the
 * view tree cannot be changed.
 */
package com.xm.ark.adcore.ad.view.style;

import android.view.View;
import android.view.ViewGroup;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.utils.common.ViewUtils;

/**
 * Detaches the ad container on close and notifies the ad listener.
 */
public final class CloseClickListener implements android.view.View.OnClickListener {
    public final BaseFeedRender feedRender;
    public final NativeAd nativeAd;

    public CloseClickListener(BaseFeedRender feedRender, NativeAd nativeAd) {
        this.feedRender = feedRender;
        this.nativeAd = nativeAd;
    }

    @Override
    public final void onClick(View view) {
        BaseNativeAdRender feedRender = this.feedRender;
        NativeAd nativeAd = this.nativeAd;
        // The container's direct parent is checked first because, for a few specific wrapper
        // classes, that wrapper must be removed as well.
        ViewGroup rootView = (ViewGroup) feedRender.mAdContainer.getParent();
        if (rootView != null) {
            try {
                String parentName = rootView.getClass().getName();
                // The parent's runtime class name is compared with four decoded names. On a match,
                // the parent is removed from its own parent, which takes the whole wrapper off
                // screen.
                if (StringDecoder.decode("").equals(parentName)
                    || StringDecoder.decode("").equals(parentName)
                    || StringDecoder.decode("").equals(parentName)
                    || StringDecoder.decode("").equals(parentName)) {
                    ViewUtils.removeParent(rootView);
                }
            } catch (Exception e) {
            }
        }
        try {
            // The container is always detached afterwards, even when its wrapper was already
            // removed.
            ViewUtils.removeParent(feedRender.mAdContainer);
        } catch (Exception e) {
        }
        // An ad without a listener is closed silently.
        IAdListener adListener = nativeAd.getAdListener();
        if (adListener != null) {
            adListener.onAdClosed();
        }
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
