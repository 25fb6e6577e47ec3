package com.xm.ark.adcore.ad.adsources.hudong_ad.data;

import android.view.View;

import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.core.IAdListener;

/**
 * An interactive (Hudong) ad entry: its image and landing page; the view it is shown in counts its
 * show and opens the page on click.
 */
public class HdAdData {
    private final String image;
    private final String landingUrl;
    private IAdListener listener = new AdEventListener() {
    };

    public HdAdData(String image, String landingUrl) {
        this.image = image;
        this.landingUrl = landingUrl;
    }

    public String getImage() {
        return image;
    }

    public String getLandingUrl() {
        return landingUrl;
    }

    public void setListener(IAdListener listener) {
        this.listener = listener != null ? listener : this.listener;
    }

    public void registerView(View view) {
        if (view == null) {
            return;
        }
        listener.onAdShowed();
        view.setOnClickListener(v -> listener.onAdClicked());
    }
}
