package com.xm.ark.adcore.ad.view.style;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.xm.ark.R;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.adcore.ad.view.banner_render.AdvancedBannerRender;

/**
 * The SDK's own native ad template, used when the caller gives no render factory.
 */
public final class NativeAdLayFactory {

    private NativeAdLayFactory() {
    }

    public static INativeAdRender getNativeAdRender(int adStyle, Context context, ViewGroup parent, NativeAd<?> nativeAd) {
        DefaultFeedRender render = new DefaultFeedRender(context, parent);
        render.setAdStyle(adStyle);
        return render;
    }

    /** Icon, title, description and button over an image or video area. */
    static class DefaultFeedRender extends BaseFeedRender {
        DefaultFeedRender(Context context, ViewGroup parent) {
            super(context, parent);
        }

        @Override
        protected void initBannerRender() {
            setBannerRender(new AdvancedBannerRender(getBannerContainer()));
        }

        @Override
        public int getAdContainerLayout() {
            return R.layout.scenesdk_video_draw_style_layout;
        }

        @Override
        public ViewGroup getBannerContainer() {
            return mAdContainer.findViewById(R.id.ad_view_container);
        }

        @Override
        public ImageView getBannerIV() {
            return null;
        }

        @Override
        public ImageView getIconIV() {
            return mAdContainer.findViewById(R.id.ad_icon);
        }

        @Override
        public ImageView getAdTagIV() {
            return mAdContainer.findViewById(R.id.ad_tag);
        }

        @Override
        public TextView getAdTitleTV() {
            return mAdContainer.findViewById(R.id.ad_title);
        }

        @Override
        public TextView getDesTV() {
            return mAdContainer.findViewById(R.id.ad_des);
        }

        @Override
        public View getCloseBtn() {
            return null;
        }

        @Override
        public TextView getBtnTV() {
            return mAdContainer.findViewById(R.id.ad_btn);
        }

        @Override
        public View getClickView() {
            return mAdContainer.findViewById(R.id.click_view);
        }
    }
}
