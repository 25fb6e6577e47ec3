package com.xm.ark.adcore.ad.cacheNoty;

/**
 * Tells one watcher, on the UI thread, about a cached unshown ad.
 */
final class CacheNotifyTask implements Runnable {
    private final AdInstance ad;
    private final int positionType;
    private final double ecpm;
    private final long ttlLeftMs;

    CacheNotifyTask(AdInstance ad, int positionType, double ecpm, long ttlLeftMs) {
        this.ad = ad;
        this.positionType = positionType;
        this.ecpm = ecpm;
        this.ttlLeftMs = ttlLeftMs;
    }

    @Override
    public void run() {
        if (ad != null) {
            ad.onCachedAdAvailable(positionType, ecpm, ttlLeftMs);
        }
    }
}
