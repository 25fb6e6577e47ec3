package com.xm.ark.adcore.ad.data.result;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.xm.ark.adcore.core.IAdListener;
import com.xm.ark.adcore.core.IAdListener2;
import com.xm.ark.adcore.core.bean.ErrorInfo;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The data of one native (self-rendered) ad of a network: texts, images and the views that count its
 * show and click. Subclasses read the network's ad object {@link #mNativeAdObj}.
 */
public abstract class NativeAd<T> {
    protected T mNativeAdObj;
    protected IAdListener mAdListener;
    protected List<String> mImageUrlList;
    private boolean showNotified;

    public NativeAd(T nativeAdObj, IAdListener listener) {
        this.mNativeAdObj = nativeAdObj;
        this.mAdListener = listener;
    }

    public T getNativeAdObj() {
        return mNativeAdObj;
    }

    public IAdListener getAdListener() {
        return mAdListener;
    }

    public void setAdListener(IAdListener listener) {
        this.mAdListener = listener;
    }

    public String getTitle() {
        return null;
    }

    public String getDescription() {
        return null;
    }

    public String getIconUrl() {
        return null;
    }

    public List<String> getImageUrlList() {
        if (mImageUrlList == null) {
            mImageUrlList = new ArrayList<>();
        }
        return mImageUrlList;
    }

    /** The advertiser or network name shown as the ad's source. */
    public String getSource() {
        return null;
    }

    public String getSourceType() {
        return null;
    }

    public String getBtnText() {
        return null;
    }

    public int getAdTag() {
        return 0;
    }

    public String getAdTagUrl() {
        return null;
    }

    /** Whether the ad downloads an app. */
    public boolean isIsApp() {
        return false;
    }

    /** The network's own rendered view (a video or template), or null when the ad is images only. */
    public View getAdvancedView() {
        return null;
    }

    public void registerView(ViewGroup adContainer, View clickView) {
        List<View> views = new ArrayList<>();
        if (clickView != null) {
            views.add(clickView);
        }
        registerView(adContainer, views);
    }

    public void registerView(ViewGroup adContainer, List<View> clickViews) {
        doRegister(adContainer, clickViews == null ? new ArrayList<>() : clickViews);
    }

    public void registerView(View clickView) {
        ViewGroup container = clickView instanceof ViewGroup ? (ViewGroup) clickView
                : clickView != null && clickView.getParent() instanceof ViewGroup
                ? (ViewGroup) clickView.getParent() : null;
        registerView(container, clickView);
    }

    /** Binds the views to the network's ad; the default makes each a plain click view. */
    protected void doRegister(@NonNull ViewGroup adContainer, @NonNull List<View> clickViews) {
        for (View view : clickViews) {
            if (view != null) {
                view.setOnClickListener(v -> notifyAdClick());
            }
        }
        notifyAdShow();
    }

    protected void doRegister(@NonNull ViewGroup adContainer, @NonNull View clickView) {
        List<View> views = new ArrayList<>();
        views.add(clickView);
        doRegister(adContainer, views);
    }

    public void unRegisterView() {
    }

    protected void notifyAdShow() {
        if (!showNotified && mAdListener != null) {
            showNotified = true;
            mAdListener.onAdShowed();
        }
    }

    protected void notifyAdClick() {
        if (mAdListener != null) {
            mAdListener.onAdClicked();
        }
    }

    protected void notifyAdShowFailed(ErrorInfo errorInfo) {
        if (mAdListener instanceof IAdListener2) {
            ((IAdListener2) mAdListener).onAdShowFailed(errorInfo);
        } else if (mAdListener != null) {
            mAdListener.onAdShowFailed();
        }
    }

    /** The texts and images of the ad for a web page. */
    public JSONObject toJSONData() {
        JSONObject json = new JSONObject();
        try {
            json.put("title", getTitle());
            json.put("description", getDescription());
            json.put("iconUrl", getIconUrl());
            json.put("imageUrlList", new org.json.JSONArray(getImageUrlList()));
            json.put("source", getSource());
            json.put("btnText", getBtnText());
            json.put("isApp", isIsApp());
        } catch (JSONException ignored) {
        }
        return json;
    }
}
