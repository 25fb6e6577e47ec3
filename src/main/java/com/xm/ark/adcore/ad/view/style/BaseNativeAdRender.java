package com.xm.ark.adcore.ad.view.style;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.xm.ark.adcore.ad.data.result.NativeAd;

import java.util.HashMap;
import java.util.Map;

/**
 * Base of the native ad templates: inflates the template layout into {@link #mAdContainer}.
 */
public abstract class BaseNativeAdRender implements INativeAdRender {
    protected final Context mContext;
    protected ViewGroup mAdContainer;
    protected NativeAd<?> mNativeAd;
    protected int adStyle;
    protected boolean shakeEnable;
    protected boolean enableDownloadGuide = true;
    protected boolean wrapHeight;
    protected boolean displayMarquee;
    protected final Map<String, String> extraInfos = new HashMap<>();

    public BaseNativeAdRender(Context context, ViewGroup parent) {
        this.mContext = context;
        int layout = getAdContainerLayout();
        if (layout != 0) {
            mAdContainer = (ViewGroup) LayoutInflater.from(context).inflate(layout, parent, false);
        } else {
            mAdContainer = new FrameLayout(context);
        }
    }

    /** The layout of the template; 0 gives an empty frame. */
    public abstract int getAdContainerLayout();

    public Context getContext() {
        return mContext;
    }

    @Override
    public ViewGroup getAdContainer() {
        return mAdContainer;
    }

    public NativeAd<?> getNativeAd() {
        return mNativeAd;
    }

    public void setAdStyle(int adStyle) {
        this.adStyle = adStyle;
    }

    public int getAdStyle() {
        return adStyle;
    }

    public void setShakeEnable(boolean shakeEnable) {
        this.shakeEnable = shakeEnable;
    }

    public void setExtraInfos(Map<String, String> infos) {
        extraInfos.clear();
        if (infos != null) {
            extraInfos.putAll(infos);
        }
    }

    public Map<String, String> getExtraInfos() {
        return extraInfos;
    }

    @Override
    public void setEnableDownloadGuide(boolean enable) {
        this.enableDownloadGuide = enable;
    }

    @Override
    public void setWrapHeight(boolean wrapHeight) {
        this.wrapHeight = wrapHeight;
    }

    @Override
    public void setDisplayMarquee(boolean displayMarquee) {
        this.displayMarquee = displayMarquee;
    }

    @Override
    public void setNativeDate(NativeAd<?> nativeAd) {
        this.mNativeAd = nativeAd;
    }
}
