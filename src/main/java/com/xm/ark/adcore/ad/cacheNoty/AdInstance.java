package com.xm.ark.adcore.ad.cacheNoty;

/**
 * A watcher of high-price cached ads (see {@link AdCacheMonitor#watchAd}): told when the cache holds an
 * unshown ad of a position type, with its eCPM and the time it still keeps.
 */
public interface AdInstance {
    void onCachedAdAvailable(int positionType, double ecpm, long ttlLeftMs);
}
