package com.xm.ark.base.net.imageLoader;

import android.content.Context;
import android.graphics.Bitmap;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;

/**
 * The SDK's Universal Image Loader set-up and its default display options (memory and disk
 * cache, RGB_565).
 */
public final class ImageOptionUtils {

    private static DisplayImageOptions sDefaultOption;

    private ImageOptionUtils() {
    }

    public static void initImageLoaderConfig(Context context) {
        ImageLoader loader = ImageLoader.getInstance();
        if (loader.isInited()) {
            return;
        }
        ImageLoaderConfiguration config = new ImageLoaderConfiguration.Builder(context.getApplicationContext())
                .defaultDisplayImageOptions(getDefaultOption())
                .threadPoolSize(3)
                .build();
        loader.init(config);
    }

    public static synchronized DisplayImageOptions getDefaultOption() {
        if (sDefaultOption == null) {
            sDefaultOption = new DisplayImageOptions.Builder()
                    .cacheInMemory(true)
                    .cacheOnDisk(true)
                    .bitmapConfig(Bitmap.Config.RGB_565)
                    .build();
        }
        return sDefaultOption;
    }
}
