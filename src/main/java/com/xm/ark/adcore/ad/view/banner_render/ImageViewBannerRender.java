/*
 * Loads an ad's first image URL straight into a caller-supplied ImageView through ImageLoader,
 * with no container resizing or retry. The ad data must be non-null. A null ImageView, or a null
 * or empty URL list, makes render return without loading anything.
 */
package com.xm.ark.adcore.ad.view.banner_render;

import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.xm.ark.adcore.ad.data.result.NativeAd;
import com.xm.ark.base.net.imageLoader.ImageOptionUtils;

import java.util.List;

/**
 * description ：支持自定义图片设置功能
 */
public class ImageViewBannerRender extends BaseBannerRender {

    private ImageView imageView;

    public ImageViewBannerRender(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void render(NativeAd<?> data) {
        if (imageView == null) {
            return;
        }

        List<String> imageUrls = data.getImageUrlList();
        if (imageUrls == null || imageUrls.isEmpty()) {
            return;
        }

        ImageLoader.getInstance().displayImage(imageUrls.get(0), imageView, ImageOptionUtils.getDefaultOption());
    }
}
