package com.xm.ark.adcore.ad.loader.cache;

import java.util.Comparator;

public final class EcpmComparator implements Comparator {

    public final static EcpmComparator INSTANCE = new EcpmComparator();

    @Override
    public final int compare(Object o1, Object o2) {
        AdCacheEntry v1 = (AdCacheEntry) o1;
        AdCacheEntry v2 = (AdCacheEntry) o2;
        // higher ecpm first; on equal ecpm the later cache start time comes first
        return !(v1.adLoader.getEcpm() > v2.adLoader.getEcpm())
                && (v1.adLoader.getEcpm() < v2.adLoader.getEcpm() || v1.getCacheStartTime() <= v2.getCacheStartTime())
                ? 1 : -1;
    }

    private EcpmComparator() {}

}
