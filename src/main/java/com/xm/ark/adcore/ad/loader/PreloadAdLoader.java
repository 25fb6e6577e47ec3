/*
 * Loader group for preloading: it fills the worker's cache under cacheKey instead of displaying
 * ads, so show does nothing and hasAvailableAd and isPreloadable both return false.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;

/**
 * 预加载广告
 */
public class PreloadAdLoader extends BaseAdLoader {

    public PreloadAdLoader(AdLoadSession adLoadSession) {
        super(adLoadSession);
        loaded = true;

        description = StringDecoder.decode("") + permissions
                + StringDecoder.decode("") + adLoadSession.getSlotKey() + StringDecoder.decode("") + storageGranted
                + StringDecoder.decode("");
    }

    /**
     * Without a notifier the loader is only cached. With one, it is first marked false, then
     * cached and attached to this group. The parent's showLoader runs in both cases.
     */
    @Override
    protected void showLoader(AdLoader loader) {
        StringDecoder.decode("");

        if (notifier == null) {
            worker.autoPutCache(cacheKey, loader);

        } else {
            trace.append(StringDecoder.decode(""));

            markLoader(loader, false);
            worker.autoPutCache(cacheKey, loader);

            attachLoader(loader);
        }

        super.showLoader(loader);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    @Override
    public void show(Activity activity, int duration) {
        // 预加载广告在此不做展示
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

    /**
     * Always false, so callers never treat a preload group as ready to show.
     */
    @Override
    public boolean hasAvailableAd() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return false;
    }

    @Override
    protected boolean isPreloadable(AdLoader items) {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return false;
    }

    /**
     * Loaders whose isSupportCache() is false are dropped here and never reach the parent's
     * tryCache.
     */
    @Override
    public void tryCache(AdLoader loaderEntity) {
        // 检测当前广告是否可以缓存
        if (!loaderEntity.isSupportCache()) {
            String message = description + loaderEntity + StringDecoder.decode("");
            for (int i = 0; i < 10; i++) {}
            return;
        }

        super.tryCache(loaderEntity);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }
}
