/*
 * Provides a chain ad loader for cache-filling modes: it shows each loader without skipping any,
 * caches it, and never supports transfer. The constructor chooses a mode label from the worker's
 * flags and builds logPrefix from permissions, the placement id, the storage-grant state and that
 * label. When a notifier is present, showLoader also reports the loader as a success and records
 * it as the succeeded loader. Cache storage is done by the worker before the superclass shows the
 * loader.
 */
package com.xm.ark.adcore.ad.loader;

import android.app.Activity;
import android.os.Build;

import com.quavafen.callshow.StringDecoder;

import unnamed.ErrorFormatter;

public class CacheModeAdLoader extends AbstractChainAdLoader {

    public CacheModeAdLoader(AdLoadSession session) {
        super(session);
        String result = StringDecoder.decode("");
        String type = "";
        // The modes are checked in a fixed order, so when several flags are set the first match
        // wins; when none is set the type stays empty.
        if (worker.isPushCacheMode()) {
            type = StringDecoder.decode("");
        } else if (worker.isFillHighEcpmMode()) {
            type = StringDecoder.decode("");
        } else if (worker.isFillVAdPosIdCacheMode()) {
            type = StringDecoder.decode("");
        } else if (worker.isFillHighEcpmPoolMode()) {
            type = StringDecoder.decode("");
            // Only the pool mode also replaces the head of the prefix.
            result = StringDecoder.decode("");
        }
        // The prefix is read by later log lines such as the one in cacheIfSupported, so it must be
        // built here in the constructor.
        logPrefix = ErrorFormatter.builderOf(result).append(StringDecoder.decode("")).append(permissions)
                .append(StringDecoder.decode("")).append(session.getPlacementId())
                .append(StringDecoder.decode("")).append(storageGranted).append(StringDecoder.decode(""))
                .append(type).append(StringDecoder.decode("")).toString();
    }

    /**
     * Showing on an activity is a no-op for this loader.
     */
    @Override
    public void onActivityShow(Activity activity, int onceRequestCount) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    protected boolean shouldSkipLoader(AdLoader loader) {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        // No loader is ever skipped in cache mode.
        return false;
    }

    @Override
    public boolean isSupportTransfer() {
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        // Transfer is never supported here.
        return false;
    }

    @Override
    protected void showLoader(AdLoader loader) {
        StringDecoder.decode("");
        // With a notifier, the loader is logged, reported with failed = false and then made the
        // succeeded loader, after it has been cached.
        if (notifier != null) {
            logBuilder.append(StringDecoder.decode(""));
            notifyLoaderResult(loader, false);
            String adPositionId = this.adPositionId;
            worker.autoPutCache(adPositionId, loader);
            setSucceedLoader(loader);
        } else {
            String adPositionId = this.adPositionId;
            // Caching happens in both branches, and always before super.showLoader.
            worker.autoPutCache(adPositionId, loader);
        }
        super.showLoader(loader);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void cacheIfSupported(AdLoader adLoader) {
        // Loaders that cannot be cached return early and never reach the superclass cache logic.
        if (!adLoader.isSupportCache()) {
            String message = logPrefix + adLoader + StringDecoder.decode("");
            for (int i = 0; i < 10; i++) {}
            return;
        }
        super.cacheIfSupported(adLoader);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /** Notes a loader's result for the group that waits for this one. */
    protected void notifyLoaderResult(AdLoader loader, boolean failed) {
        // The flag is inverted for recordResult: notifyLoaderResult(loader, false) calls
        // recordResult(loader, true) and then recordLoader(loader), while a failure records the
        // result only.
        recordResult(loader, !failed);
        if (!failed) {
            recordLoader(loader);
        }
    }
}
