package com.xm.ark.adcore.ad.data.result;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.bytedance.sdk.openadsdk.TTFeedAd;
import com.bytedance.sdk.openadsdk.TTImage;
import com.bytedance.sdk.openadsdk.TTNativeAd;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.core.IAdListener;

import java.util.ArrayList;
import java.util.List;

/**
 * A CSJ feed ad as native ad data: its texts and images, its own view, and its show and click reports.
 */
public class TtFeedNativeAd extends NativeAd<TTFeedAd> {
    protected final AdLoader loader;

    public TtFeedNativeAd(TTFeedAd feedAd, IAdListener listener, AdLoader loader) {
        super(feedAd, listener);
        this.loader = loader;
    }

    @Override
    public String getTitle() {
        return mNativeAdObj != null ? mNativeAdObj.getTitle() : null;
    }

    @Override
    public String getDescription() {
        return mNativeAdObj != null ? mNativeAdObj.getDescription() : null;
    }

    @Override
    public String getIconUrl() {
        TTImage icon = mNativeAdObj != null ? mNativeAdObj.getIcon() : null;
        return icon != null ? icon.getImageUrl() : null;
    }

    @Override
    public List<String> getImageUrlList() {
        if (mImageUrlList == null) {
            mImageUrlList = new ArrayList<>();
            if (mNativeAdObj != null && mNativeAdObj.getImageList() != null) {
                for (TTImage image : mNativeAdObj.getImageList()) {
                    if (image != null && image.getImageUrl() != null) {
                        mImageUrlList.add(image.getImageUrl());
                    }
                }
            }
        }
        return mImageUrlList;
    }

    @Override
    public String getSource() {
        return mNativeAdObj != null ? mNativeAdObj.getSource() : null;
    }

    @Override
    public String getBtnText() {
        return mNativeAdObj != null ? mNativeAdObj.getButtonText() : null;
    }

    /** CSJ's interaction type 4 is an app download. */
    @Override
    public boolean isIsApp() {
        return mNativeAdObj != null && mNativeAdObj.getInteractionType() == 4;
    }

    @Override
    public View getAdvancedView() {
        return mNativeAdObj != null ? mNativeAdObj.getAdView() : null;
    }

    @Override
    protected void doRegister(@NonNull ViewGroup adContainer, @NonNull List<View> clickViews) {
        if (mNativeAdObj == null) {
            return;
        }
        mNativeAdObj.registerViewForInteraction(adContainer, clickViews, clickViews, new TTNativeAd.AdInteractionListener() {
            @Override
            public void onAdClicked(View view, TTNativeAd ad) {
                notifyAdClick();
            }

            @Override
            public void onAdCreativeClick(View view, TTNativeAd ad) {
                notifyAdClick();
            }

            @Override
            public void onAdShow(TTNativeAd ad) {
                notifyAdShow();
            }
        });
    }
}
