/*
 * Picks, for each ad position type, at most one cached ad from two cache pools and hands the
 * result to a monitor. Each candidate must pass a chain of three checks: it has been cached long
 * enough and has not expired, its eCPM meets the configured floor for its position type, and it
 * has not had a transfer show. The per-pool strategies take the first accepted entry from each
 * sorted set, and a merging strategy reconciles the two pools by eCPM. When the caller asks for
 * it, entries flagged as used are then dropped, so those position types do not appear in the
 * result.
 */
package com.xm.ark.adcore.ad.cacheNoty;

import android.os.Build;
import android.os.SystemClock;

import androidx.annotation.WorkerThread;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.cache.AdCacheEntry;
import com.xm.ark.adcore.ad.loader.cache.AdCacheManager;
import com.xm.ark.adcore.ad.loader.cache.BaseAdCache;
import com.xm.ark.adcore.ad.loader.cache.HighEcpmCache;
import com.xm.ark.adcore.ad.loader.cache.SharePoolCache;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.SortedSet;

import unnamed.ErrorFormatter;

/**
 * 缓存筛选器
 * <p>
 * 负责：
 * 1. 从各个缓存池中筛选满足条件的广告
 * 2. 通知监听者广告选择结果
 */
class AdCacheSelector {

    private static final String TAG = StringDecoder.decode("");

    /**
     * 缓存状态监听器
     */
    private final CacheStateListener listener;

    /**
     * 筛选条件链
     */
    private final CacheFilter filter;

    /**
     * 筛选策略
     */
    private final SelectionStrategy strategy;

    /**
     * Wires the filters so that TransferShowFilter wraps EcpmThresholdFilter, which wraps
     * TimeoutFilter, and each filter asks its inner one first. The timeout check therefore runs
     * first and the transfer-show check last. The merging strategy asks the high-eCPM pool before
     * the share pool, which decides which entry is kept on an eCPM tie.
     */
    public AdCacheSelector(CacheStateListener listener) {
        this.listener = listener;

        // 构建筛选条件链
        CacheFilter filter = new TimeoutFilter(null);
        filter = new EcpmThresholdFilter(filter);
        filter = new TransferShowFilter(filter);
        // Only the outermost filter is stored; calling accept on it runs the whole chain.
        this.filter = filter;

        // 构建筛选策略
        this.strategy = new MergingStrategy(
                new SecondPoolStrategy(),
                new FirstPoolStrategy()
        );
    }

    /**
     * 筛选缓存并通知监听者
     */
    @WorkerThread
    void selectAndNotify() {
        // Passing true means entries flagged as used affect the result and are stripped from it.
        // The map is keyed by position type.
        HashMap<Integer, AdCacheEntry> selected = strategy.select(filter, true);

        // With no listener the selection still runs, including any used flags the merge sets on
        // cache entries, but nothing is dispatched.
        if (listener != null) {
            if (selected == null) {
                // The monitor always gets a non-null map, empty when nothing qualified. The
                // listener is cast to AdCacheMonitor, so any other CacheStateListener
                // implementation would throw ClassCastException here.
                selected = new HashMap<>();
            }
            ((AdCacheMonitor) listener).dispatchCachedAds(selected);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    // ==================== 筛选条件 ====================

    /**
     * 筛选条件接口
     */
    private interface CacheFilter {
        /**
         * 判断广告是否满足条件
         */
        boolean accept(AdCacheEntry entry);
    }

    /**
     * 筛选条件基类
     */
    private static abstract class BaseFilter implements CacheFilter {
        /**
         * The inner filter to consult first; null ends the chain, and an entry reaching it counts
         * as accepted so far.
         */
        protected CacheFilter next;

        public BaseFilter(CacheFilter next) {
            this.next = next;
        }

        /**
         * Returns null when no global config has been loaded, so every caller must handle a
         * missing frequency config.
         */
        protected GlobalConfigBean.FrequencyConfig getFrequencyConfig() {
            return AdCacheManager.getGlobalConfig() != null
                    ? AdCacheManager.getGlobalConfig().adFrequencyConfig
                    : null;
        }
    }

    /**
     * 时长筛选条件
     */
    private static final class TimeoutFilter extends BaseFilter {

        /**
         * The argument is ignored and null is always passed up, so this filter is always the end
         * of the chain.
         */
        public TimeoutFilter(CacheFilter next) {
            super(null);
        }

        @Override
        public boolean accept(AdCacheEntry entry) {
            // next is always null here, so result starts as true and the timeout check alone
            // decides.
            boolean result = super.next == null || super.next.accept(entry);

            if (result) {
                int timeoutMinutes = getFrequencyConfig() != null
                        ? getFrequencyConfig().highPriceCacheTime
                        : 10;

                // The age is measured with elapsedRealtime, so it is only meaningful if the
                // entry's start time came from the same clock, which keeps counting through deep
                // sleep.
                long cacheStartTime = entry.getCacheStartTime();
                long duration = SystemClock.elapsedRealtime() - cacheStartTime;

                AdLoader adLoader = entry.adLoader;
                int positionType = adLoader.getPositionType();
                String positionId = adLoader.getPositionId();

                // An entry that reports itself expired is rejected no matter how long it has been
                // cached.
                if (entry.isExpired()) {
                    result = false;
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");

                    long durationSeconds = duration / 1000;
                    StringDecoder.decode("");

                } else {
                    // The cast to long happens before multiplying, so large configured values do
                    // not overflow int. For example, 40000 minutes is 2,400,000,000 ms, which
                    // exceeds Integer.MAX_VALUE. With the default of 10 minutes the limit is
                    // 600000 ms.
                    long timeoutMillis = (long) timeoutMinutes * 60 * 1000;
                    // An ad is accepted only once it has been cached at least the timeout. With 10
                    // minutes, an entry 420000 ms old (7 min) is rejected and one 720000 ms old
                    // (12 min) passes.
                    result = duration >= timeoutMillis;

                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");

                    long durationSeconds = duration / 1000;
                    StringDecoder.decode("");
                    StringDecoder.decode("");

                    String resultDesc = result ? "" : "";
                    StringDecoder.decode(resultDesc);
                }
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

            return result;
        }
    }

    /**
     * eCPM 阈值筛选条件
     */
    private static final class EcpmThresholdFilter extends BaseFilter {

        public EcpmThresholdFilter(CacheFilter next) {
            super(next);
        }

        @Override
        public boolean accept(AdCacheEntry entry) {
            // The eCPM check is skipped when the inner timeout filter has already rejected the
            // entry.
            boolean result = super.next == null || super.next.accept(entry);

            if (result) {
                AdLoader adLoader = entry.adLoader;
                int positionType = adLoader.getPositionType();
                double currentEcpm = adLoader.getEcpm();

                // 获取高价不回收字段配置
                List<GlobalConfigBean.HighPriceUnshowField> highPriceUnshowFields = null;
                // A missing config leaves the field list null, and the entry is rejected below.
                if (getFrequencyConfig() != null) {
                    highPriceUnshowFields = getFrequencyConfig().highPriceUnShowRecycleFields;
                }
                GlobalConfigBean.HighPriceUnshowField highPriceUnshowField = null;
                if (highPriceUnshowFields != null) {
                    // Only the first field whose positionType matches is used; later duplicates
                    // for the same type are ignored.
                    for (GlobalConfigBean.HighPriceUnshowField field : highPriceUnshowFields) {
                        if (positionType == field.positionType) {
                            highPriceUnshowField = field;
                            break;
                        }
                    }
                }

                // 没有对应广告位类型的配置时不通过
                if (highPriceUnshowField != null) {
                    // The threshold is inclusive. For example, with a floor of 50.0, an ad at eCPM
                    // 50.0 passes and one at 49.9 fails.
                    result = currentEcpm >= highPriceUnshowField.ecpm;
                    ErrorFormatter.newBuilder("")
                            .append(StringDecoder.decode(""))
                            .append(positionType)
                            .append(StringDecoder.decode(""))
                            .append(adLoader.getPositionId())
                            .append(StringDecoder.decode(""))
                            .append(currentEcpm)
                            .append(StringDecoder.decode(""))
                            .append(highPriceUnshowField.ecpm)
                            .append(StringDecoder.decode(""))
                            .append(StringDecoder.decode(result ? "" : ""))
                            .toString();

                } else {
                    // No configured floor for this position type means the ad is never picked,
                    // however high its eCPM.
                    result = false;
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    adLoader.getPositionId();
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                }
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

            return result;
        }
    }

    /**
     * 已转移展示筛选条件
     */
    private static final class TransferShowFilter extends BaseFilter {

        public TransferShowFilter(CacheFilter next) {
            super(next);
        }

        @Override
        public boolean accept(AdCacheEntry entry) {
            // Runs the eCPM and timeout checks first and checks the transfer-show flag only if
            // both passed.
            boolean result = super.next == null || super.next.accept(entry);

            if (result) {
                // Ads whose loader has already had a transfer show are excluded, even if they pass
                // both other checks.
                result = !entry.adLoader.isHasTransferShow();

                StringDecoder.decode("");
                StringDecoder.decode("");
                entry.adLoader.getPositionType();
                StringDecoder.decode("");
                entry.adLoader.getPositionId();
                StringDecoder.decode("");
                entry.adLoader.isHasTransferShow();
                StringDecoder.decode("");
                StringDecoder.decode(result ? "" : "");
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }

            return result;
        }
    }

    // ==================== 筛选策略 ====================

    /**
     * 筛选策略接口
     */
    private interface SelectionStrategy {
        /**
         * 从缓存中筛选广告
         */
        HashMap<Integer, AdCacheEntry> select(CacheFilter filter, boolean removeSelected);
    }

    /**
     * 一级缓存池筛选策略（SharePoolCache）
     */
    private static final class FirstPoolStrategy implements SelectionStrategy {

        /**
         * Reads the current policy cache, which is assumed to be a SharePoolCache, and runs every
         * entry through the filter chain. The result maps position type to the chosen entry.
         */
        @Override
        public HashMap<Integer, AdCacheEntry> select(CacheFilter filter, boolean removeSelected) {
            // 获取一级缓存池
            SharePoolCache sharePoolCache = (SharePoolCache) BaseAdCache.getPolicy();

            // 获取所有缓存
            Collection<? extends SortedSet<AdCacheEntry>> allCaches = sharePoolCache.getAllSets();
            // An empty pool is allowed; the loop below then does nothing and an empty map is
            // returned.
            if (allCaches.size() == 0) {
                StringDecoder.decode("");
                StringDecoder.decode("");

            }

            // 每个缓存集合只取第一个满足条件的广告
            HashMap<Integer, AdCacheEntry> selected = new HashMap<>();

            // Each sorted set contributes at most one entry. Its entries are visited in the set's
            // own order, and the first one the filter accepts ends the scan of that set.
            for (SortedSet<AdCacheEntry> cacheSet : allCaches) {
                for (AdCacheEntry entry : cacheSet) {
                    boolean accepted = filter.accept(entry);

                    if (accepted) {
                        AdLoader adLoader = entry.adLoader;
                        // If removeSelected is set and the accepted entry is flagged as used, it
                        // replaces whatever an earlier set chose for the same position type.
                        // Because of that replacement, the merge step later drops that type.
                        int positionType = adLoader.getPositionType();

                        // 已使用的广告覆盖同类型的结果
                        if (removeSelected && entry.getUsed()) {
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            adLoader.getPositionType();
                            StringDecoder.decode("");
                            adLoader.getPositionId();
                            StringDecoder.decode("");
                            adLoader.getEcpm();
                            StringDecoder.decode("");
                            selected.put(positionType, entry);
                            // A used entry ends this set's scan at once, skipping the keep-first
                            // check below.
                            break;
                        }

                        // Without the used flag, an earlier set's choice for the same position
                        // type is kept and this entry is ignored. For example, if sets A and B
                        // both yield type 3, A's entry stays.
                        if (selected.get(positionType) == null) {
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            adLoader.getPositionType();
                            StringDecoder.decode("");
                            adLoader.getPositionId();
                            StringDecoder.decode("");
                            adLoader.getEcpm();
                            selected.put(positionType, entry);
                        }
                        // Stops at the first accepted entry even when it was not stored, so later
                        // entries in the same set are never considered.
                        break;
                    }
                }
            }

            if (selected.size() > 0) {
                for (Integer positionType : selected.keySet()) {
                    AdCacheEntry entry = selected.get(positionType);
                    AdLoader adLoader = entry != null ? entry.adLoader : null;
                    if (adLoader != null) {
                        StringBuilder sb = ErrorFormatter.newBuilder("");
                        sb.append(StringDecoder.decode(""));
                        sb.append(positionType);
                        sb.append(StringDecoder.decode(""));
                        sb.append(adLoader.getPositionId());
                        sb.append(StringDecoder.decode(""));
                        sb.append(adLoader.getEcpm());
                        String message = sb.toString();
                    }
                }
            } else {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            // Never returns null; an empty map means no set had an acceptable entry.
            return selected;
        }
    }

    /**
     * 二级缓存池筛选策略（HighEcpmCache）
     */
    private static final class SecondPoolStrategy implements SelectionStrategy {

        /**
         * Does the same per-set selection as FirstPoolStrategy, but over the request cache, which
         * is assumed to be a HighEcpmCache.
         */
        @Override
        public HashMap<Integer, AdCacheEntry> select(CacheFilter filter, boolean removeSelected) {
            // 获取二级缓存池
            HighEcpmCache requestCache = (HighEcpmCache) BaseAdCache.getRequestCache();
            // Each sorted set from getAllPools is scanned the same way as in the first pool.
            Collection<? extends SortedSet<AdCacheEntry>> allCaches = requestCache.getAllPools();

            if (allCaches.size() == 0) {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
            HashMap<Integer, AdCacheEntry> selected = new HashMap<>();

            // At most one entry per set: the first one the filter accepts, in the set's iteration
            // order.
            for (SortedSet<AdCacheEntry> cacheSet : allCaches) {
                for (AdCacheEntry entry : cacheSet) {
                    boolean accepted = filter.accept(entry);

                    if (accepted) {
                        AdLoader adLoader = entry.adLoader;
                        int positionType = adLoader.getPositionType();

                        // A used entry overwrites an earlier choice for its position type, so the
                        // merge will later drop that type.
                        if (removeSelected && entry.getUsed()) {
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            adLoader.getPositionType();
                            StringDecoder.decode("");
                            adLoader.getPositionId();
                            StringDecoder.decode("");
                            adLoader.getEcpm();
                            StringDecoder.decode("");
                            selected.put(positionType, entry);
                            break;
                        }

                        // Otherwise the first set to yield a given position type keeps it.
                        if (selected.get(positionType) == null) {
                            StringDecoder.decode("");
                            StringDecoder.decode("");
                            adLoader.getPositionType();
                            StringDecoder.decode("");
                            adLoader.getPositionId();
                            StringDecoder.decode("");
                            adLoader.getEcpm();
                            selected.put(positionType, entry);
                        }
                        // Unconditional break: a set's later entries are skipped once one entry
                        // has been accepted.
                        break;
                    }
                }
            }


            if (selected.size() > 0) {
                for (Integer positionType : selected.keySet()) {
                    AdCacheEntry entry = selected.get(positionType);
                    AdLoader adLoader = entry != null ? entry.adLoader : null;
                    if (adLoader != null) {
                        StringBuilder sb = ErrorFormatter.newBuilder("");
                        sb.append(StringDecoder.decode(""));
                        sb.append(positionType);
                        sb.append(StringDecoder.decode(""));
                        sb.append(adLoader.getPositionId());
                        sb.append(StringDecoder.decode(""));
                        sb.append(adLoader.getEcpm());
                        String message = sb.toString();
                    }
                }
            } else {
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

            // Never returns null, so the merge step's null check never applies to this strategy.
            return selected;
        }
    }

    /**
     * 合并策略（结合一级和二级缓存）
     */
    private static final class MergingStrategy implements SelectionStrategy {

        /**
         * Holds the strategies in the order given; the order only matters when two entries for a
         * type have equal eCPM.
         */
        private final List<SelectionStrategy> strategies;

        /**
         * Arrays.asList gives a fixed-size list backed by the varargs array.
         */
        MergingStrategy(SelectionStrategy... strategies) {
            this.strategies = Arrays.asList(strategies);
        }

        /**
         * Runs each strategy in turn and keeps one entry per position type across all of them.
         * With removeSelected set, it then drops every position type whose kept entry is flagged
         * as used.
         */
        @Override
        public HashMap<Integer, AdCacheEntry> select(CacheFilter filter, boolean removeSelected) {
            HashMap<Integer, AdCacheEntry> merged = new HashMap<>();

            for (SelectionStrategy strategy : strategies) {
                // The same filter chain is used for every pool.
                HashMap<Integer, AdCacheEntry> selected = strategy.select(filter, removeSelected);

                // The null guard covers strategies that might return null; both pool strategies
                // here always return a map.
                if (selected != null) {
                    for (Map.Entry<Integer, AdCacheEntry> entry : selected.entrySet()) {
                        Integer positionType = entry.getKey();
                        AdCacheEntry newEntry = entry.getValue();

                        // The first strategy to report a position type seeds the merged entry for
                        // it.
                        if (!merged.containsKey(positionType)) {
                            merged.put(positionType, newEntry);

                        } else {
                            // 同类型取 eCPM 更高者，相同时按使用状态或缓存时间处理
                            AdCacheEntry existing = merged.get(positionType);
                            // A missing existing entry or loader is treated as eCPM 0.0, so any
                            // positive new eCPM replaces it.
                            double existingEcpm = (existing != null && existing.adLoader != null)
                                    ? existing.adLoader.getEcpm()
                                    : 0.0;
                            double newEcpm = newEntry.adLoader.getEcpm();
                            // Double.compare orders NaN above every other value, so a NaN eCPM
                            // would win against any real one.
                            int compareResult = Double.compare(newEcpm, existingEcpm);

                            // A strictly higher eCPM replaces the existing entry. For example,
                            // 80.0 from the share pool beats 60.0 from the high-eCPM pool.
                            if (compareResult > 0) {
                                merged.put(positionType, newEntry);

                            } else if (compareResult == 0) {
                                // On an exact eCPM tie, the behaviour depends on whether used
                                // entries are being stripped.
                                if (removeSelected) {

                                    // The existing entry is kept, but it is flagged used if either
                                    // tied entry was used. That flag is set on the cached entry
                                    // object itself and makes the removal pass below drop this
                                    // position type.
                                    if (existing.getUsed() || newEntry.getUsed()) {
                                        existing.setUsed(true);
                                    }

                                } else if (existing.getCacheStartTime() < newEntry.getCacheStartTime()) {
                                    // When used entries are not being stripped, the tie goes to
                                    // the entry that was cached later. For example, start times
                                    // 1000 and 5000 keep the 5000 entry.
                                    merged.put(positionType, newEntry);
                                }
                            }
                        }
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }
                }
            }

            // The removal pass only runs when the caller asked for removeSelected.
            if (removeSelected) {
                int size = merged.size();
                if (size > 0) {
                    ArrayList<Integer> toRemove = new ArrayList();
                    // Keys are collected first and removed afterwards, because removing from the
                    // map while iterating its entry set would throw
                    // ConcurrentModificationException.
                    Iterator iterator = merged.entrySet().iterator();

                    while (iterator.hasNext()) {
                        Map.Entry<Integer, AdCacheEntry> entry = (Map.Entry) iterator.next();
                        // Each kept entry flagged as used marks its whole position type for
                        // removal, whichever pool it came from.
                        if ((entry.getValue()).getUsed()) {
                            toRemove.add(entry.getKey());
                        }
                    }

                    size = toRemove.size();
                    if (size > 0) {
                        iterator = toRemove.iterator();

                        while (iterator.hasNext()) {
                            Integer key = (Integer) iterator.next();
                            // The null check holds because each key was collected from this same
                            // map just before.
                            AdCacheEntry removedEntry = merged.remove(key);
                            if (removedEntry != null) {
                                AdLoader adLoader = removedEntry.adLoader;
                                String from = StringDecoder.decode(adLoader.isAdCodeSharePoolCache() ? "" : (adLoader.isHighEcpmPoolCache() ? "" : ""));
                                StringBuilder sb = ErrorFormatter.newBuilder("");
                                sb.append(StringDecoder.decode(""));
                                sb.append(from);
                                sb.append(StringDecoder.decode(""));
                                sb.append(key);
                                sb.append(StringDecoder.decode(""));
                                sb.append(adLoader.getSceneAdId());
                                sb.append(StringDecoder.decode(""));
                                sb.append(adLoader.getPositionId());
                                sb.append(StringDecoder.decode(""));
                                sb.append(adLoader.getEcpm());
                                sb.append(StringDecoder.decode(""));
                                String msg = sb.toString();
                            }
                        }
                    }
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }

            // Whatever remains is the final selection; HashMap iteration order over position types
            // is unspecified.
            if (merged.size() > 0) {
                Iterator keyIterator = merged.keySet().iterator();

                while (keyIterator.hasNext()) {
                    Integer positionType = (Integer) keyIterator.next();
                    AdCacheEntry entry = merged.get(positionType);
                    AdLoader adLoader = entry != null ? entry.adLoader : null;
                    if (adLoader != null) {
                        String from = StringDecoder.decode(adLoader.isAdCodeSharePoolCache() ? "" : (adLoader.isHighEcpmPoolCache() ? "" : ""));
                        StringBuilder sb = new StringBuilder();
                        sb.append(StringDecoder.decode(""));
                        sb.append(from);
                        sb.append(StringDecoder.decode(""));
                        sb.append(positionType);
                        sb.append(StringDecoder.decode(""));
                        sb.append(adLoader.getSceneAdId());
                        sb.append(StringDecoder.decode(""));
                        sb.append(adLoader.getPositionId());
                        sb.append(StringDecoder.decode(""));
                        sb.append(adLoader.getEcpm());
                        String msg = sb.toString();
                    }
                }
            } else {
                StringDecoder.decode("");
            }
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            for (int i = 0; i < 10; i++) {
            }
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }

            // Never null; with removeSelected true it holds no entry flagged as used.
            return merged;
        }
    }


}
