package com.xm.ark.adcore.ad.view.style;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.view.banner_render.BannerRender;

import java.util.ArrayList;
import java.util.List;

/**
 * A feed template: title, description, icon, tag, button and a banner area that a {@link BannerRender}
 * fills with the ad's image or video. Subclasses name the views of their layout.
 */
public abstract class BaseFeedRender extends BaseNativeAdRender {
    private BannerRender bannerRender;

    public BaseFeedRender(Context context, ViewGroup parent) {
        super(context, parent);
        initBannerRender();
    }

    /** Chooses the {@link BannerRender} of the banner area (see {@link #setBannerRender}). */
    protected abstract void initBannerRender();

    public abstract ImageView getBannerIV();

    public abstract ImageView getIconIV();

    public abstract ImageView getAdTagIV();

    public abstract TextView getAdTitleTV();

    public abstract TextView getDesTV();

    public abstract View getCloseBtn();

    public abstract TextView getBtnTV();

    public abstract View getClickView();

    public void setBannerRender(BannerRender bannerRender) {
        this.bannerRender = bannerRender;
    }

    public BannerRender getBannerRender() {
        return bannerRender;
    }

    @Override
    public void setNativeDate(NativeAd<?> nativeAd) {
        super.setNativeDate(nativeAd);
        if (nativeAd == null) {
            return;
        }
        setText(getAdTitleTV(), nativeAd.getTitle());
        setText(getDesTV(), nativeAd.getDescription());
        setText(getBtnTV(), nativeAd.getBtnText());
        loadImage(getIconIV(), nativeAd.getIconUrl());
        loadImage(getAdTagIV(), nativeAd.getAdTagUrl());
        if (bannerRender != null) {
            bannerRender.render(nativeAd);
        } else if (!nativeAd.getImageUrlList().isEmpty()) {
            loadImage(getBannerIV(), nativeAd.getImageUrlList().get(0));
        }
        View closeBtn = getCloseBtn();
        if (closeBtn != null) {
            closeBtn.setOnClickListener(new CloseClickListener(this, nativeAd));
        }
        List<View> clickViews = new ArrayList<>();
        View clickView = getClickView();
        clickViews.add(clickView != null ? clickView : mAdContainer);
        if (getBtnTV() != null && getBtnTV() != clickView) {
            clickViews.add(getBtnTV());
        }
        nativeAd.registerView(mAdContainer, clickViews);
    }

    private static void setText(TextView view, String text) {
        if (view != null && !TextUtils.isEmpty(text)) {
            view.setText(text);
        }
    }

    private static void loadImage(ImageView view, String url) {
        if (view == null || TextUtils.isEmpty(url)) {
            return;
        }
        try {
            ImageLoader.getInstance().displayImage(url, view);
        } catch (RuntimeException ignored) {
            // the image loader is not set up yet
        }
    }
}
