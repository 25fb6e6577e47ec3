package com.xm.ark.adcore.ad.data.result;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.qq.ad.comm.util.AdError;
import com.qq.e.ads.cfg.VideoOption;
import com.qq.e.ads.nativ.NativeADEventListener;
import com.qq.e.ads.nativ.NativeUnifiedADData;
import com.qq.e.ads.nativ.widget.NativeAdContainer;
import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.bean.ErrorInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * A GDT self-rendered ad as native ad data: its texts and images; its views are bound through a
 * {@link NativeAdContainer}, which GDT needs around an ad's views.
 */
public class GdtNativeAd extends NativeAd<NativeUnifiedADData> {
    private final VideoOption videoOption;
    private final String sceneAdId;
    private final String sourceType;
    private final String positionId;

    public GdtNativeAd(NativeUnifiedADData data, VideoOption videoOption, String sceneAdId, String sourceType,
                       String positionId, IAdListener listener) {
        super(data, listener);
        this.videoOption = videoOption;
        this.sceneAdId = sceneAdId;
        this.sourceType = sourceType;
        this.positionId = positionId;
    }

    public VideoOption getVideoOption() {
        return videoOption;
    }

    @Override
    public String getTitle() {
        return mNativeAdObj != null ? mNativeAdObj.getTitle() : null;
    }

    @Override
    public String getDescription() {
        return mNativeAdObj != null ? mNativeAdObj.getDesc() : null;
    }

    @Override
    public String getIconUrl() {
        return mNativeAdObj != null ? mNativeAdObj.getIconUrl() : null;
    }

    @Override
    public List<String> getImageUrlList() {
        if (mImageUrlList == null) {
            mImageUrlList = new ArrayList<>();
            if (mNativeAdObj != null) {
                if (mNativeAdObj.getImgList() != null && !mNativeAdObj.getImgList().isEmpty()) {
                    mImageUrlList.addAll(mNativeAdObj.getImgList());
                } else if (mNativeAdObj.getImgUrl() != null) {
                    mImageUrlList.add(mNativeAdObj.getImgUrl());
                }
            }
        }
        return mImageUrlList;
    }

    @Override
    public String getSourceType() {
        return sourceType;
    }

    @Override
    public String getBtnText() {
        return mNativeAdObj != null ? mNativeAdObj.getButtonText() : null;
    }

    @Override
    public boolean isIsApp() {
        return mNativeAdObj != null && mNativeAdObj.isAppAd();
    }

    @Override
    protected void doRegister(@NonNull ViewGroup adContainer, @NonNull List<View> clickViews) {
        if (mNativeAdObj == null) {
            return;
        }
        mNativeAdObj.setNativeAdEventListener(new NativeADEventListener() {
            @Override
            public void onADExposed() {
                notifyAdShow();
            }

            @Override
            public void onADClicked() {
                notifyAdClick();
            }

            @Override
            public void onADError(AdError error) {
                notifyAdShowFailed(new ErrorInfo(error != null ? error.getErrorCode() : -1,
                        error != null ? error.getErrorMsg() : null));
            }

            @Override
            public void onADStatusChanged() {
            }
        });
        NativeAdContainer container = adContainer instanceof NativeAdContainer
                ? (NativeAdContainer) adContainer : new NativeAdContainer(adContainer.getContext());
        mNativeAdObj.bindAdToView(adContainer.getContext(), container, new FrameLayout.LayoutParams(0, 0), clickViews);
    }

    @Override
    public void unRegisterView() {
        if (mNativeAdObj != null) {
            mNativeAdObj.destroy();
        }
    }
}
