/*
 * Keeps per-day ad load counts in three caches, each loaded lazily from AdCacheManager on first
 * use: one per position, one per ad source, and a daily source map filled by recordSourceLoad.
 * Before a cache is used, its creationTime is compared with the current time; on a new day the
 * time is restamped and the daily maps are swapped for empty ones. Each record method bumps
 * counters with a read-then-put, where a missing key starts at 1. It then saves the whole cache
 * object through CommonCachedExecutors.runInThread, so the disk write happens off the caller's
 * thread.
 */
package com.xm.ark.adcore.ad.loader;

import androidx.annotation.NonNull;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.cache.AdCacheManager;
import com.xm.ark.adcore.ad.source.AdSource;
import com.xm.ark.base.utils.TimeCompat;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;

import java.util.concurrent.ConcurrentHashMap;

/**
 * @Description 广告请求数量打点管理器
 */

public class AdLoadCounter {
    /**
     * Per-source daily counts used only by recordLoad; loaded lazily there and reset inline when
     * its creationTime falls on an earlier day.
     */
    private AdCacheManager.SourceShowCache sourceCounts;
    /**
     * Per-position counts; reached only through getPositionStore, which loads it once and rolls
     * its daily maps over.
     */
    private AdCacheManager.TypeShowCache positionCounts;

    /**
     * Daily counts keyed by source type, written by recordSourceLoad and read by getSourceCount,
     * both through getDailySourceCounts.
     */
    private AdCacheManager.PositionShowCache dailyCounts = null;

    private AdLoadCounter() {
    }

    /**
     * Lazy holder: the JVM builds INSTANCE on the first access to Holder, which is the first
     * getInstance call, using class-initialisation locking instead of explicit synchronisation.
     */
    private static class Holder {
        private static final AdLoadCounter INSTANCE = new AdLoadCounter();
    }

    @NonNull
    private ConcurrentHashMap<String, Integer> getDailySourceCounts() {
        if (dailyCounts == null) {
            dailyCounts = AdCacheManager.loadPositionShowCache();
        }
        long date = dailyCounts.creationTime;
        if (!TimeCompat.isSameDay(System.currentTimeMillis(), date)) {
            dailyCounts.creationTime = System.currentTimeMillis();
            dailyCounts.adPositionCurrentShowCountMap = new ConcurrentHashMap<>();
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        if (dailyCounts.adPositionCurrentShowCountMap == null) {
            dailyCounts.adPositionCurrentShowCountMap = new ConcurrentHashMap<>();
        }
        return dailyCounts.adPositionCurrentShowCountMap;
    }

    public static AdLoadCounter getInstance() {
        return Holder.INSTANCE;
    }

    /**
     * Same lazy load and day rollover as getDailySourceCounts, but only the two today maps are
     * cleared; totalTypeShowCountMap is kept across days.
     */
    private AdCacheManager.TypeShowCache getPositionStore() {
        if (positionCounts == null) {
            positionCounts = AdCacheManager.loadTypeShowCache();
        }
        long date = positionCounts.creationTime;
        if (!TimeCompat.isSameDay(System.currentTimeMillis(), date)) {
            positionCounts.creationTime = System.currentTimeMillis();
            positionCounts.todayTypeShowCountMap = new ConcurrentHashMap<>();
            positionCounts.todayTypeShowCountMapExcludeBingomobi = new ConcurrentHashMap<>();
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        return positionCounts;
    }

    /**
     * Adds one to sourceType's count in today's map, and ignores a null type. For example, {a=2}
     * becomes {a=3} after a call for a, and a call for b adds b=1. The whole cache object is then
     * saved on a background thread.
     */
    public void recordSourceLoad(String sourceType) {
        if (sourceType == null) {
            return;
        }
        ConcurrentHashMap<String, Integer> sourcesMap = getDailySourceCounts();
        int i = 1;
        if (!sourcesMap.isEmpty() && sourcesMap.containsKey(sourceType)) {
            Integer countInteger = sourcesMap.get(sourceType);
            if (countInteger != null) {
                i = countInteger + 1;
            }
        }
        sourcesMap.put(sourceType, i);
        StringDecoder.decode("");
        StringDecoder.decode("");
        // dailyCounts was made non-null by getDailySourceCounts above; a final local is captured
        // for the lambda.
        final AdCacheManager.PositionShowCache sourceCounts2 = dailyCounts;
        CommonCachedExecutors.runInThread(() -> AdCacheManager.saveAdPositionCurrentShowCache(sourceCounts2));
    }

    /**
     * Returns today's load count for a position, or 0 when it is absent. The day check in
     * getPositionStore runs first, so a count from a previous day reads as 0.
     */
    public int getPositionCount(int position) {
        ConcurrentHashMap<Integer, Integer> positionCountMap = getPositionStore().todayTypeShowCountMap;
        if (!positionCountMap.isEmpty() && positionCountMap.containsKey(position)) {
            Integer countInteger = positionCountMap.get(position);
            if (countInteger != null) {
                return countInteger;
            }
        }
        return 0;
    }

    /**
     * Like getPositionCount, but reads totalTypeShowCountMap, which the day rollover does not
     * clear, so the result spans every day kept in the cache.
     */
    public int getPositionAltCount(int position) {
        ConcurrentHashMap<Integer, Integer> positionAltCountMap = getPositionStore().totalTypeShowCountMap;
        if (!positionAltCountMap.isEmpty() && positionAltCountMap.containsKey(position)) {
            Integer countInteger = positionAltCountMap.get(position);
            if (countInteger != null) {
                return countInteger;
            }
        }
        return 0;
    }

    /**
     * Returns today's count for a source type from the map that recordSourceLoad fills, or 0 when
     * it is absent.
     */
    public int getSourceCount(String sourceType) {
        ConcurrentHashMap<String, Integer> dailySourceCounts = getDailySourceCounts();
        if (!dailySourceCounts.isEmpty() && dailySourceCounts.containsKey(sourceType)) {
            Integer countInteger = dailySourceCounts.get(sourceType);
            if (countInteger != null) {
                return countInteger;
            }
        }
        return 0;
    }

    /**
     * Counts one load for the loader's position in up to three position maps and saves them, then
     * counts it per source. Every counter uses the same rule, where a missing entry means 1.
     */
    public void recordLoad(AdLoader loader) {
        int position = loader.getPositionType();
        AdCacheManager.TypeShowCache typeShowCache = getPositionStore();
        ConcurrentHashMap<Integer, Integer> countMap = typeShowCache.todayTypeShowCountMap;
        ConcurrentHashMap<Integer, Integer> altMap = typeShowCache.todayTypeShowCountMapExcludeBingomobi;
        int i = 1;
        if (!countMap.isEmpty() && countMap.containsKey(position)) {
            Integer countInteger = countMap.get(position);
            if (countInteger != null) {
                i = countInteger + 1;
            }
        }
        countMap.put(position, i);
        // The second today map is skipped only when the loader has a source whose type equals this
        // decoded constant; loaders with no source are still counted in it.
        if (loader.getSource() == null || !StringDecoder.decode("").equals(loader.getSource().getSourceType())) {
            int j = 1;
            if (!altMap.isEmpty() && altMap.containsKey(position)) {
                Integer altCountInteger = altMap.get(position);
                if (altCountInteger != null) {
                    j = altCountInteger + 1;
                }
            }
            altMap.put(position, j);
        }
        // The cumulative map is bumped on every call, so a third load for a position gives 3
        // whatever the day.
        ConcurrentHashMap<Integer, Integer> totalMap = typeShowCache.totalTypeShowCountMap;
        int k = 1;
        if (!totalMap.isEmpty() && totalMap.containsKey(position)) {
            Integer countInteger = totalMap.get(position);
            if (countInteger != null) {
                k = countInteger + 1;
            }
        }
        totalMap.put(position, k);
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        CommonCachedExecutors.runInThread(() -> AdCacheManager.saveTypeShowCache(typeShowCache));
        // Source counts need a source; without one, only the position maps above are updated and
        // saved.
        AdSource source = loader.getSource();
        if (source == null) {
            return;
        }
        String sourceType = source.getSourceType();
        // Inline version of the lazy load and day rollover that the other caches get from their
        // helpers.
        if (sourceCounts == null) {
            sourceCounts = AdCacheManager.loadSourceShowCache();
        }
        long date = sourceCounts.creationTime;
        if (!TimeCompat.isSameDay(System.currentTimeMillis(), date)) {
            sourceCounts.creationTime = System.currentTimeMillis();
            sourceCounts.todaySourcesShowCountMap = new ConcurrentHashMap<>();
            StringDecoder.decode("");
            StringDecoder.decode("");
        }
        final AdCacheManager.SourceShowCache sourceCounts2 = sourceCounts;
        ConcurrentHashMap<String, Integer> sourcesMap = sourceCounts2.todaySourcesShowCountMap;
        int sourceCount = 1;
        int allCount = 1;
        // Two keys grow on each call: the loader's source type and a fixed decoded key, which
        // thereby counts the day's loads across sources. For example, {x=1, key=4} becomes {x=1,
        // y=1, key=5} after a load from y.
        if (!sourcesMap.isEmpty()) {
            if (sourcesMap.containsKey(sourceType)) {
                Integer countInteger = sourcesMap.get(sourceType);
                if (countInteger != null) {
                    sourceCount = countInteger + 1;
                }
            }
            if (sourcesMap.containsKey(StringDecoder.decode(""))) {
                Integer countInteger = sourcesMap.get(StringDecoder.decode(""));
                if (countInteger != null) {
                    allCount = countInteger + 1;
                }
            }
        }
        sourcesMap.put(StringDecoder.decode(""), allCount);
        sourcesMap.put(sourceType, sourceCount);
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        CommonCachedExecutors.runInThread(() -> AdCacheManager.saveSourceShowCache(sourceCounts2));
    }
}
