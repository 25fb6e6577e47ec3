/*
 * Runnable carrying a renderer, a loaded bitmap and its target ImageView, so that bitmap sizing
 * can be posted to the banner container's message queue; run hands all three to tryAndShow(Bitmap,
 * ImageView).
 */
package com.xm.ark.adcore.ad.view.banner_render;

import android.graphics.Bitmap;
import android.widget.ImageView;

public final class BitmapShowTask implements Runnable {
    public final AdvancedBannerRender owner;
    public final Bitmap bitmap;
    public final ImageView imageView;

    @Override
    public final void run() {
        AdvancedBannerRender owner = this.owner;
        Bitmap bitmap = this.bitmap;
        ImageView imageView = this.imageView;
        owner.tryAndShow(bitmap, imageView);
    }

    public BitmapShowTask(AdvancedBannerRender owner, Bitmap bitmap, ImageView imageView) {
        this.owner = owner;
        this.bitmap = bitmap;
        this.imageView = imageView;
    }
}
