package com.xm.ark.adcore.ad.loader.cache;

import com.xm.ark.adcore.ad.loader.AdLoader;

/**
 * Whether a cached loader is taken: another worker already took it to show its ad.
 */
public final class LoaderCacheState {

    private LoaderCacheState() {
    }

    public static boolean isInUse(AdLoader loader) {
        return loader != null && loader.getShowCacheAdWorker() != null;
    }
}
