package com.xm.ark.adcore.ad.cacheNoty;

/**
 * EventBus event: the high-price cache watch starts (true) or ends (false).
 */
public class CacheStartEvent {
    private final boolean start;

    public CacheStartEvent(boolean start) {
        this.start = start;
    }

    public boolean isStart() {
        return start;
    }
}
