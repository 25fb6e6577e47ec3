/*
 * Keeps cached ad loaders in per-key sorted pools and provides the shared logic that subclasses
 * use to store, trim, look up and hand out loaders. cacheLoader and addToPool insert entries and
 * then call trimPool, which drops expired entries and caps the number of ordinary loaders.
 * pollCachedLoader and pollLoaders first run evictExpired, then walk a pool in the set's natural
 * order, skipping loaders that are expired, already shown or impression-limited, and may reorder
 * the result through pickBestLoader when a scene or position id is given. Removals are reported
 * through reportTransfer and reportCacheEvent, and a pool emptied by eviction triggers the
 * onPoolEmpty hook. The four singleton implementations are reached through the static getters at
 * the end.
 */
package com.xm.ark.adcore.ad.loader.cache;

import android.os.SystemClock;
import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.BiddingEcpmReporter;
import com.xm.ark.adcore.ad.loader.ImpressionLimitManager;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.adcore.core.AdWorker;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Iterator;
import java.util.Locale;
import java.util.Map;
import java.util.NavigableSet;
import java.util.NoSuchElementException;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;

import unnamed.AdStatisticsReporter;

/**
 * 缓存基类
 */
public abstract class BaseAdCache {

    /**
     * 各缓存实现的单例
     */
    private static class CacheHolder {
        /**
         * The four instances are created together the first time any of the static getters touches
         * CacheHolder. JVM class initialization runs that creation only once.
         */
        private static final BottomCacheOperate storeInstance = new BottomAdCache();
        private static final BiddingCacheOperate policyInstance = new SharePoolCache();
        static final WaterfallCacheOperate requestInstance = new HighEcpmCache();
        private static final AdCacheOperator strategyInstance = new SharePoolBidCache();
    }

    /**
     * When true, trimPool returns immediately, so pools get neither the expiry sweep nor the size
     * cap on insert. Eviction on the read paths still runs.
     */
    protected boolean disabled = false;

    /**
     * 缓存池
     */
    protected final Map<String, NavigableSet<AdCacheEntry>> adPoolMap = new ConcurrentHashMap<>();

    /**
     * Prefix visible to subclasses. The one-argument constructor appends a decoded separator and
     * the given part to this default.
     */
    protected String cacheKeyPrefix = StringDecoder.decode("");

    /**
     * Leaves cacheKeyPrefix at its default value.
     */
    protected BaseAdCache() {
        // 空函数
    }

    /**
     * Extends the default prefix rather than replacing it, so every subclass key begins with the
     * same base part.
     */
    protected BaseAdCache(String extraKeyPrefix) {
        cacheKeyPrefix += (StringDecoder.decode("") + extraKeyPrefix);
    }

    /**
     * Shrinks a pool after an insert. Non-cache loaders and priority loaders are always kept,
     * expired cache loaders are removed, and ordinary loaders (priorityS 0 and not yet shown)
     * beyond the limit are removed unless still in use. Example with limit 3 and five ordinary
     * unexpired loaders: they are sorted by ecpm, the top three are kept, and the 4th and 5th are
     * removed and reported unless a worker still counts them as successful or their quote count is
     * above zero.
     */
    private void trimPool(NavigableSet<AdCacheEntry> pool, AdLoader cacheLoader) {

        if (disabled) {
            return;
        }

        int originPoolSize = pool.size();
        if (originPoolSize < 1) {
            return;
        }

        // The loader that caused the trim decides the bidding-worker check below. Without one, the
        // pool's first loader stands in.
        AdLoader triggerLoader = cacheLoader;
        if (triggerLoader == null) {
            triggerLoader = pool.first().adLoader;
        }

        // A configured limit below 1 falls back to 3.
        int maxCacheCount = AdConfigManager.getInstance().bidCacheLimit;
        if (maxCacheCount < 1) {
            maxCacheCount = 3;
        }

        // The expiry sweep only runs once the pool is over the limit, so small pools keep expired
        // entries until a read path evicts them.
        if (pool.size() <= maxCacheCount) {
            return;
        }

        ConcurrentSkipListSet<AdCacheEntry> fixedSet = new ConcurrentSkipListSet<>();
        // Captured before any removal so that every loss report in this pass uses the same
        // comparison loader.
        AdCacheEntry cachedAdEntry = pool.first();
        ArrayList<AdCacheEntry> transferLoaderS = new ArrayList<>();
        for (AdCacheEntry entry : pool) {
            AdLoader loader = entry.adLoader;
            // Loaders that are not cache copies are never trimmed here.
            if (!loader.isCache()) {
                fixedSet.add(entry);
                continue;
            }
            if (entry.isExpired()) {
                // 过期删除
                pool.remove(entry);
                reportTransfer(loader, cachedAdEntry.adLoader);
            } else {
                // Only ordinary loaders compete for the capped slots. Priority or already shown
                // loaders go straight into the kept set.
                if (loader.getPriorityS() == 0 && !loader.isHasTransferShow()) {
                    transferLoaderS.add(entry);
                    continue;
                }
                fixedSet.add(entry);
            }
        }
        // 普通已缓存的多层级加载器排序
        Collections.sort(transferLoaderS, EcpmComparator.INSTANCE);
        // At or under the limit, every ordinary loader is kept unchanged.
        if (transferLoaderS.size() > maxCacheCount) {

            int index = 0;
            for (AdCacheEntry entry : transferLoaderS) {
                index++;
                if (index <= maxCacheCount) {
                    fixedSet.add(entry);
                } else {

                    AdLoader loader = entry.adLoader;
                    // A loader beyond the cap survives if the trigger loader's worker or its own
                    // show-cache worker still treats it as a successful loader.
                    boolean isBiddingMode = triggerLoader.getTargetWorker() != null && triggerLoader.getTargetWorker().isSuccessLoader(loader);
                    boolean isMultilevelMode = (loader.getShowCacheAdWorker() != null && loader.getShowCacheAdWorker().isSuccessLoader(loader));
                    // 仍被 worker 视为成功加载器或仍被引用时保留
                    if (!isBiddingMode && !isMultilevelMode && loader.getCacheQuoteCount() <= 0) {
                        pool.remove(entry);
                        reportTransfer(loader, cachedAdEntry.adLoader);
                    } else {
                        fixedSet.add(entry);
                    }
                }
            }
        } else {
            fixedSet.addAll(transferLoaderS);
        }

        // The pool is rebuilt from the kept set only when that set is non-empty and its count
        // differs from the pool's. An empty kept set never clears the pool.
        if (fixedSet.size() > 0 && fixedSet.size() != pool.size()) {
            pool.clear();
            pool.addAll(fixedSet);
        }
    }

    /**
     * The bidding-loss report is sent only when AdConfigManager's isDisabled() returns true, the
     * loader has priorityS 0 and it has a target worker. biddingEntrust is the competing loader
     * and may be null.
     */
    private void reportTransfer(AdLoader loader, AdLoader biddingEntrust) {
        if (!AdConfigManager.getInstance().isDisabled()) {
            loader.getSource().getSourceType();
            return;
        }
        if (loader != null && loader.getPriorityS() == 0) {
            loader.getSource().getSourceType();
            if (loader.getTargetWorker() != null) {
                BiddingEcpmReporter.reportBiddingLoss(loader, biddingEntrust);
            }

        } else {
            loader.getSource().getSourceType();
        }
    }

    /**
     * Refines bestMatchEntry only when a scene id or position id is given. Candidates are walked
     * in pool order. Expired, shown, ordinary (in the non-immediate cache mode) and
     * impression-limited (in preload mode) entries are skipped, and the walk stops at the first
     * candidate whose ecpm differs from the best's. Example: best at 50 with A(50), B(50), C(40)
     * gives [best, A, B]. These are sorted by AdPriorityComparator for that scene and position,
     * and the first is returned.
     */
    private AdCacheEntry pickBestLoader(CacheConfig config, AdCacheEntry bestMatchEntry, NavigableSet<AdCacheEntry> pool) {

        String sceneAdId = config.getLabel();
        String posId = config.getTag();
        boolean ignoreTransferShow = config.isImmediate();
        boolean isGlobalStore = config.isPreload();
        // 仅在指定了场景或广告位时重新筛选
        if (!TextUtils.isEmpty(sceneAdId) || !TextUtils.isEmpty(posId)) {
            // 筛选后的加载器
            ArrayList<AdCacheEntry> tempEntrys = new ArrayList<>();
            // A null loader is compared as ecpm 0 below.
            double maxEcpm = bestMatchEntry.adLoader.getEcpmByProperty();
            for (AdCacheEntry entry : pool) {
                AdLoader tempLoader = entry.adLoader;
                if (entry.isExpired() || (tempLoader != null && tempLoader.isHasTransferShow()) || entry == bestMatchEntry) {
                    continue;
                }
                if (!ignoreTransferShow && isCacheEnabled() && tempLoader != null && tempLoader.getPriorityS() == 0) {
                    if (tempLoader.getTargetWorker() != null) {
                        tempLoader.getTargetWorker().getNormalCacheKey();
                    }
                    continue;
                }
                // 硬拦截
                if (isGlobalStore && ImpressionLimitManager.isWithinCacheTime(tempLoader)) {
                    continue;
                }
                // 只保留与最优项 ecpm 相同的项
                if (maxEcpm != (tempLoader != null ? tempLoader.getEcpmByProperty() : 0)) {
                    break;
                }

                // The current best is added only once a tie exists, so with no tie the list stays
                // empty and bestMatchEntry is returned unchanged.
                if (tempEntrys.size() == 0) {
                    tempEntrys.add(bestMatchEntry);
                }

                tempEntrys.add(entry);
            }

            if (tempEntrys.size() > 0) {
                Collections.sort(tempEntrys, new AdPriorityComparator(sceneAdId, posId));
                new SimpleDateFormat(StringDecoder.decode(""), Locale.CHINA);
                for (AdCacheEntry entryTemp : tempEntrys) {
                    entryTemp.adLoader.getSource().getSourceType();
                }

                bestMatchEntry = tempEntrys.get(0);
            }
        }
        return bestMatchEntry;
    }

    /**
     * Records a cache-pool removal as a show result. When the worker has a non-empty cache key, a
     * snapshot of that pool from buildCacheInfo is attached to the statistics bean first. The
     * shown callers pass 1 for expired removals and 2 for removals of already shown loaders.
     */
    private void reportCacheEvent(AdLoader adLoader, int timeout) {

        StatisticsAdBean statisticsAdBean = adLoader.getStatisticsAdBean();
        String cacheDepict = null;
        if (adLoader.getTargetWorker() != null) {
            cacheDepict = adLoader.getTargetWorker().getCacheKey();
        }
        if (!TextUtils.isEmpty(cacheDepict)) {
            statisticsAdBean.setCachePoolStrWhenAdShow(buildCacheInfo(cacheDepict));
        }
        AdStatisticsReporter.reportAdShowResult(statisticsAdBean, cacheDepict, timeout, adLoader.getPositionId());
    }

    /**
     * Returns, without removing it, the first unexpired and not yet shown loader in the scene's
     * pool whose session id equals label. A type of 1 requires bidding or multilevel mode, and any
     * other type requires neither. Returns null for a null label, an unknown scene or no match.
     */
    protected AdLoader findCachedLoader(String scene, String label, int type) {

        if (label == null) {
            return null;
        }

        boolean contains = adPoolMap.containsKey(scene);
        if (!contains) {
            return null;
        }

        NavigableSet<AdCacheEntry> pool = adPoolMap.get(scene);
        if (pool == null) {
            return null;
        }

        for (AdCacheEntry entry : pool) {
            if (entry.isExpired()) {
                continue;
            }

            AdLoader adLoader = entry.adLoader;
            if (adLoader == null || adLoader.isHasTransferShow()) {
                continue;
            }

            if (label.equals(adLoader.getSessionId())) {
                boolean rightType = true;
                if (type == 1) {
                    rightType = adLoader.isBiddingMode() || adLoader.isMultilevelMode();
                } else {
                    rightType = !adLoader.isBiddingMode() && !adLoader.isMultilevelMode();
                }
                if (rightType) {
                    return adLoader;
                }
            }
        }
        return null;
    }

    /**
     * Removes expired entries and entries whose loader was already shown, and reports each
     * removal. An expired entry is reported as a transfer against the top entry of whichever
     * related pool (share-pool, high-ecpm or normal key of its worker) has the highest ecpm, and
     * then as show event 1. A shown entry is reported as event 2. If anything was removed and the
     * pool is now empty, onPoolEmpty runs.
     */
    protected void evictExpired(NavigableSet<AdCacheEntry> pool) {
        boolean flag = false;
        // Holds the position type of the last entry visited, not necessarily a removed one. It
        // stays -1 for an empty pool.
        int types = -1;
        for (AdCacheEntry entry : pool) {
            AdLoader tempLoader = entry.adLoader;
            types = tempLoader.getPositionType();
            if (entry.isExpired()) {
                // 过期删除
                boolean remove = pool.remove(entry);
                // A false result means another caller already removed the entry, so it is not
                // reported twice.
                if (!remove) {
                    continue;
                }

                String prefix2 = "";
                String prefix3 = "";
                String prefix4 = "";
                if (entry.adLoader.getTargetWorker() != null) {
                    prefix2 = StringDecoder.decode("") + entry.adLoader.getTargetWorker().getAdCodeSharePoolCacheKey();
                }

                if (entry.adLoader.getTargetWorker() != null) {
                    prefix3 = StringDecoder.decode("") + entry.adLoader.getTargetWorker().getHighEcpmPoolCacheKey();
                }

                if (entry.adLoader.getTargetWorker() != null) {
                    prefix4 = entry.adLoader.getTargetWorker().getNormalCacheKey();
                }

                // 相关池子中 ecpm 最高的项
                AdCacheEntry entryMaxEcpm = null;
                try {
                    Iterator<String> keys = adPoolMap.keySet().iterator();
                    while (keys.hasNext()) {
                        String key = keys.next();
                        if (!key.equals(prefix2) && !key.equals(prefix3) && !key.equals(prefix4)) {
                            continue;
                        }
                        NavigableSet<AdCacheEntry> pool2 = adPoolMap.get(key);
                        if (pool2 == null || pool2.size() == 0) {
                            continue;
                        }
                        // Compares only the first entry of each related pool and keeps whichever
                        // has the larger getEcpm.
                        if (entryMaxEcpm == null) {
                            entryMaxEcpm = pool2.first();
                        } else if (entryMaxEcpm.adLoader.getEcpm() < pool2.first().adLoader.getEcpm()) {
                            entryMaxEcpm = pool2.first();
                        }
                    }
                } catch (NoSuchElementException e) {
                    // 遍历期间池子被清空时 first() 会抛出
                }
                AdLoader temAdLoader = entryMaxEcpm != null ? entryMaxEcpm.adLoader : null;

                reportTransfer(entry.adLoader, temAdLoader);
                reportCacheEvent(tempLoader, 1);
                flag = true;
            } else {
                if (tempLoader.isHasTransferShow()) {
                    boolean remove = pool.remove(entry);
                    if (remove) {
                        reportCacheEvent(tempLoader, 2);
                        flag = true;
                    }
                }
            }
        }
        if (flag) {
            if (pool.size() == 0) {
                onPoolEmpty(types);
            }
        }
    }

    /**
     * No-op hook for subclasses. It receives the position type of the last entry seen, or -1.
     */
    protected void onPoolEmpty(int types) {
    }

    /**
     * Builds a text snapshot of the pool under cacheKey: a decoded header, then the key, then each
     * entry's position id followed by a decoded separator, in pool order. For an unknown key, only
     * the header is returned.
     */
    public String buildCacheInfo(String cacheKey) {

        StringBuilder cacheInfo = new StringBuilder(StringDecoder.decode(""));

        NavigableSet<AdCacheEntry> entrySet = adPoolMap.get(cacheKey);
        if (entrySet != null) {
            cacheInfo.append(StringDecoder.decode("")).append(cacheKey).append(StringDecoder.decode(""));
            for (AdCacheEntry entry : entrySet) {
                cacheInfo.append(entry.adLoader.getPositionId()).append(StringDecoder.decode(""));
            }
        }
        return cacheInfo.toString();
    }

    /**
     * Evicts stale entries first, then answers whether the pool can serve a request. For keys with
     * the repeat-ad marker prefix and repeat ads enabled for id, an entry counts if its scene id
     * equals id or its position id equals posId. Ordinary entries (priorityS 0) are skipped unless
     * ignoreAd. Otherwise, ignoreAd alone makes any non-empty pool count; without it, the pool
     * needs an entry with priorityS above 0.
     */
    protected boolean hasPriorityCache(String scene, String id, String posId, boolean ignoreAd) {

        if (scene == null) {
            return false;
        }

        if (adPoolMap.containsKey(scene)) {
            NavigableSet<AdCacheEntry> pool = adPoolMap.get(scene);
            if (pool != null && !pool.isEmpty()) {
                evictExpired(pool);
            }
            if (pool == null || pool.isEmpty()) {
                return false;
            }

            boolean isEnableRepeatAd = scene.startsWith(StringDecoder.decode("")) && AdConfigManager.getInstance().isRepeatAdEnabled(id);
            if (isEnableRepeatAd) {
                for (AdCacheEntry entry : pool) {
                    AdLoader loader = entry.adLoader;
                    if (!ignoreAd && loader.getPriorityS() == 0) {
                        continue;
                    }

                    // 场景id或广告位id相同即可复用
                    if ((!TextUtils.isEmpty(loader.getSceneAdId()) && loader.getSceneAdId().equals(id))
                            || (!TextUtils.isEmpty(loader.getAdPosId()) && loader.getAdPosId().equals(posId))) {
                        return true;
                    }
                }
            } else {
                // 无复用规则，仅判断忽略要求
                if (ignoreAd) {
                    return true;
                }

                for (AdCacheEntry entry : pool) {
                    AdLoader loader = entry.adLoader;
                    if (loader.getPriorityS() > 0) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * Moves the given entries into the pool for cacheKey, creating the pool on first use. Entries
     * also present in a non-empty outSet are left out. The pool is then trimmed, using the first
     * given entry's loader as the trigger, and the input set is cleared, so callers must pass a
     * mutable set they no longer need.
     */
    protected void addToPool(String cacheKey, Set<AdCacheEntry> adLoader, Set<AdCacheEntry> outSet) {
        if (adLoader == null || adLoader.isEmpty()) {
            return;
        }
        NavigableSet<AdCacheEntry> pool = adPoolMap.get(cacheKey);
        if (pool == null) {
            // 不重复，可排序
            pool = new ConcurrentSkipListSet<>();
            adPoolMap.put(cacheKey, pool);
        }

        if (outSet != null && outSet.size() != 0) {
            for (AdCacheEntry entry : adLoader) {
                if (!outSet.contains(entry)) {
                    pool.add(entry);
                }
            }
        } else {
            pool.addAll(adLoader);
        }

        // 清理过期及超出上限的项
        AdLoader firstEntry = adLoader.iterator().next().adLoader;
        trimPool(pool, firstEntry);

        adLoader.clear();
    }

    /**
     * First tries removal through a fresh entry for the loader stamped with the current time,
     * which succeeds only if AdCacheEntry's comparison matches the stored entry. Otherwise it
     * finds the stored entry with the same loader object and puts a rebuilt set under the key.
     * Holders of the old set object keep seeing the old contents.
     */
    protected void removeFromPool(String keyScene, AdLoader adLabel) {
        if (keyScene == null) {
            return;
        }

        if (adPoolMap.containsKey(keyScene)) {

            NavigableSet<AdCacheEntry> pool = adPoolMap.get(keyScene);

            if (pool.isEmpty()) {
                return;
            }
            AdCacheEntry cache = AdCacheEntry.create(adLabel, SystemClock.elapsedRealtime());
            boolean removed = pool.remove(cache);
            if (!removed) {
                // 按同一加载器对象查找后重建池子
                ArrayList<AdCacheEntry> list = new ArrayList<>(pool);
                AdCacheEntry temp = null;
                for (AdCacheEntry item : list) {
                    if (item.adLoader == cache.adLoader) {
                        temp = item;
                        break;
                    }
                }
                if (temp != null) {
                    list.remove(temp);
                }
                adPoolMap.put(keyScene, new ConcurrentSkipListSet<>(list));
                return;
            }
            if (adLabel.getTargetWorker() != null) {
                adLabel.getTargetWorker().getNormalCacheKey();
            }
        }
    }

    /**
     * Hands out one loader for config's key, or null. After eviction it walks the pool in order,
     * drops expired entries (event 1 plus transfer report) and shown ones (event 2), and skips
     * ordinary loaders when not immediate and in cache mode. The entry is refined through
     * pickBestLoader. In preload mode, an impression-limited best is skipped and reported as
     * request result 1; the exception is config's own loader, which is only flagged. A non-strict
     * take raises the quote count, and that count keeps the loader safe from trimPool.
     */
    protected AdLoader pollCachedLoader(CacheConfig config) {

        String key = config.getKey();
        boolean isOnce = config.isStrict();
        String sceneAdId = config.getLabel();
        String adPosId = config.getTag();
        AdLoader needCheckLoader = config.getLoader();
        boolean isStoreCache = config.isPreload();
        boolean ignoreTransferShow = config.isImmediate();
        if (!adPoolMap.containsKey(key)) {
            return null;
        }

        NavigableSet<AdCacheEntry> pool = adPoolMap.get(key);

        if (pool != null && !pool.isEmpty()) {
            int originSize = pool.size();
            evictExpired(pool);
            if (pool.isEmpty()) {
                return null;
            }

            // Repeat-ad filtering applies only to keys with the decoded marker prefix and only
            // when enabled for this scene id.
            boolean isEnableRepeatAd = key.startsWith(StringDecoder.decode("")) && AdConfigManager.getInstance().isRepeatAdEnabled(sceneAdId);

            int afterSize = pool.size();
            // Counts shrinking by evictExpired as an update, so an empty pool at the end still
            // triggers onPoolEmpty.
            boolean isUpdated = (afterSize < originSize);
            int lastType = -1;
            boolean isNeedWhiteCache = false;

            Iterator<AdCacheEntry> iterator = pool.iterator();
            while (iterator.hasNext()) {
                AdCacheEntry entry = iterator.next();
                AdLoader loader = entry.adLoader;

                if (isEnableRepeatAd) {
                    // 允许复用时，取符合有复用规则的成员
                    if ((TextUtils.isEmpty(loader.getSceneAdId()) || !loader.getSceneAdId().equals(sceneAdId))
                            && (TextUtils.isEmpty(loader.getAdPosId()) || !loader.getAdPosId().equals(adPosId))) {
                        continue;
                    }
                }

                lastType = loader.getPositionType();
                if (entry.isExpired()) {

                    // 过期删除
                    if (AdCoreConfig.isDebug()) {
                        if (isOnce) {
                            if (loader.getTargetWorker() != null) {
                                loader.getTargetWorker().getNormalCacheKey();
                            }
                        } else {
                            if (loader.getTargetWorker() != null) {
                                loader.getTargetWorker().getNormalCacheKey();
                            }
                        }
                    }
                    reportCacheEvent(loader, 1);
                    iterator.remove();
                    reportTransfer(loader, null);
                    isUpdated = true;
                    continue;
                }
                if (loader.isHasTransferShow()) {

                    if (AdCoreConfig.isDebug()) {
                        if (isOnce) {
                            if (loader.getTargetWorker() != null) {
                                loader.getTargetWorker().getNormalCacheKey();
                            }
                        } else {
                            if (loader.getTargetWorker() != null) {
                                loader.getTargetWorker().getNormalCacheKey();
                            }
                        }
                    }

                    reportCacheEvent(loader, 2);
                    iterator.remove();
                    isUpdated = true;
                    continue;
                }

                if (!ignoreTransferShow) {
                    if (isCacheEnabled() && loader.getPriorityS() == 0) {
                        if (loader.getTargetWorker() != null) {
                            loader.getTargetWorker().getNormalCacheKey();
                        }
                        continue;
                    }
                }

                // 取筛选能用的
                AdCacheEntry entryBest = pickBestLoader(config, entry, pool);
                // The returned loader may belong to a different entry from the one being iterated.
                // Only the iterated entry is removed or skipped.
                AdLoader loaderBest = entryBest.adLoader;

                if (isStoreCache) {
                    if (ImpressionLimitManager.isWithinCacheTime(loaderBest)) {
                        if (needCheckLoader != null && loaderBest == needCheckLoader) {
                            isNeedWhiteCache = true;
                            continue;
                        }
                        AdStatisticsReporter.reportAdRequestResult(loaderBest.getStatisticsAdBean(), 1);
                        continue;
                    }
                }

                // 待校验的加载器曾被跳过而最终取到的是其他项时补报
                if (isNeedWhiteCache && loaderBest != needCheckLoader) {
                    AdStatisticsReporter.reportAdRequestResult(needCheckLoader.getStatisticsAdBean(), 1);
                }

                if (AdCoreConfig.isDebug()) {
                    if (isOnce) {
                        if (loaderBest.getTargetWorker() != null) {
                            loaderBest.getTargetWorker().getNormalCacheKey();
                        }
                    } else {
                        if (loaderBest.getTargetWorker() != null) {
                            loaderBest.getTargetWorker().getNormalCacheKey();
                        }
                    }
                }

                AdLoader loader1 = entryBest.adLoader;

                if (!isOnce) {
                    loader1.addCacheQuoteCount();
                }

                // A placement ecpm of -1 marks the loader in statistics as served from this pool.
                loader1.getStatisticsAdBean().setAdPoolCachePlacementEcpm(-1);

                return loader1;
            }

            // Only reached when no loader was returned. lastType comes from the last entry that
            // passed the repeat-ad filter, or stays -1.
            if (isUpdated && pool.size() == 0) {
                onPoolEmpty(lastType);
            }
        }
        return null;
    }

    /**
     * Mirrors AdConfigManager's isDisabled() flag. The same flag gates the bidding-loss report in
     * reportTransfer and the skipping of ordinary loaders in the poll paths.
     */
    protected boolean isCacheEnabled() {
        return AdConfigManager.getInstance().isDisabled();

    }

    /**
     * 缓存广告
     *
     * @param cacheKey   map集合中的key
     * @param adLoader 需要缓存的广告加载器
     */
    protected void cacheLoader(String cacheKey, AdLoader adLoader) {
        // Skips null loaders, loaders that do not support caching and loaders already shown. The
        // worker's fill mode tags the loader. High-ecpm and bottom pool modes turn off trimming,
        // so those pools are not capped here.
        if (adLoader == null) {
            return;
        }

        if (!adLoader.isSupportCache()) {
            if (AdCoreConfig.isDebug()) {
                if (adLoader.getTargetWorker() != null) {
                    adLoader.getTargetWorker().getNormalCacheKey();
                }
            }
            return;
        }

        if (adLoader.isHasTransferShow()) {
            if (AdCoreConfig.isDebug()) {
                if (adLoader.getTargetWorker() != null) {
                    adLoader.getTargetWorker().getNormalCacheKey();
                }
            }
            return;
        }
        AdWorker worker = adLoader.getTargetWorker();
        boolean filterValid = true;
        if (worker != null) {
            if (worker.isFillVAdPosIdCacheMode() || worker.isLoadVAdPosIdHostRequest()) {
                adLoader.setVADPosIdRequest();
            } else if (worker.isFillHighEcpmPoolMode()) {
                adLoader.setHighEcpmPoolCache();
                filterValid = false;
            } else if (worker.isFillBottomAdPoolMode()) {
                adLoader.setBottomAdPoolCache();
                filterValid = false;
            }
        }

        // The pool stores the cache copy, while trimPool and the impression numbering checks below
        // still use the original loader's worker.
        AdLoader cachedLoader = adLoader.toCache();

        NavigableSet<AdCacheEntry> pool;
        // 多个广告对象缓存
        if (adPoolMap.containsKey(cacheKey)) {
            //存在key
            pool = adPoolMap.get(cacheKey);
            // If a null pool is found, a fresh set is used and stored by the final put.
            if (pool == null) {
                // 不重复、可排序的新集合
                pool = new ConcurrentSkipListSet<>();
            }
        } else {
            // 不重复、可排序的新集合
            pool = new ConcurrentSkipListSet<>();
            adPoolMap.put(cacheKey, pool);
        }

        // 进行过滤与排序
        pool.add(AdCacheEntry.create(cachedLoader, SystemClock.elapsedRealtime()));
        if (AdCoreConfig.isDebug()) {
            if (cachedLoader.getTargetWorker() != null) {
                cachedLoader.getTargetWorker().getNormalCacheKey();
            }
        }

        if (filterValid) {
            trimPool(pool, adLoader);
        }

        // 重定义缓存对象属性
        int type = 0;
        if (worker != null && worker.isNormalMode() && adLoader.getSucceedLoader() != null) {
            type = 1;
        }

        for (AdCacheEntry entry : pool) {
            entry.adLoader.setImpressionOrder(type);
            type++;
        }

        if (AdCoreConfig.isDebug()) {
            if (cachedLoader.getTargetWorker() != null) {
                cachedLoader.getTargetWorker().getNormalCacheKey();
            }
        }

        // Stores the pool again so that a set created on the null branch becomes reachable.
        adPoolMap.put(cacheKey, pool);

    }

    /**
     * Returns a two-slot array holding up to two usable loaders in pool order, with unused slots
     * left null. Expired and shown loaders are removed on the way, with a transfer report only for
     * expired ones. Impression-limited loaders stay in the pool but are skipped, and reported
     * unless they are config's own loader. When a scene or position id is given, pickBestLoader,
     * seeded with the last chosen entry, can reorder or replace the slots. Non-strict takes raise
     * each returned loader's quote count.
     */
    protected AdLoader[] pollLoaders(CacheConfig config) {

        String key = config.getKey();
        boolean isOnce = config.isStrict();
        String sceneAdId = config.getLabel();
        String adPosId = config.getTag();
        AdLoader needCheckLoader = config.getLoader();
        boolean isStoreCache = config.isPreload();

        AdLoader[] loaders = new AdLoader[2];

        // 最后一个被选中的项，作为优选比较的基准
        AdCacheEntry entryBest = null;
        NavigableSet<AdCacheEntry> pool;
        if (adPoolMap.containsKey(key)) {
            pool = adPoolMap.get(key);
        } else {
            return loaders;
        }

        int count = 0;
        if (pool != null && !pool.isEmpty()) {
            // 无效过滤
            evictExpired(pool);
            if (pool.isEmpty()) {
                return loaders;
            }

            Iterator<AdCacheEntry> iterator = pool.iterator();
            AdLoader loader;

            // Stops after two loaders. Entries further on are neither checked nor evicted by this
            // loop.
            while (iterator.hasNext() && count < 2) {
                AdCacheEntry entry = iterator.next();
                loader = entry.adLoader;
                if (entry.isExpired()) {
                    // 过期删除
                    if (AdCoreConfig.isDebug()) {
                        if (isOnce) {
                            if (loader.getTargetWorker() != null) {
                                loader.getTargetWorker().getNormalCacheKey();
                            }
                        } else {
                            if (loader.getTargetWorker() != null) {
                                loader.getTargetWorker().getNormalCacheKey();
                            }
                        }
                    }
                    iterator.remove();
                    reportTransfer(loader, null);
                    continue;
                }
                if (loader.isHasTransferShow()) {

                    if (AdCoreConfig.isDebug()) {
                        if (isOnce) {
                            if (loader.getTargetWorker() != null) {
                                loader.getTargetWorker().getNormalCacheKey();
                            }
                        } else {
                            if (loader.getTargetWorker() != null) {
                                loader.getTargetWorker().getNormalCacheKey();
                            }
                        }
                    }
                    iterator.remove();
                    continue;
                }

                if (isStoreCache && ImpressionLimitManager.isWithinCacheTime(loader)) {
                    if (needCheckLoader != null && loader == needCheckLoader) {
                        continue;
                    }
                    AdStatisticsReporter.reportAdRequestResult(loader.getStatisticsAdBean(), 1);
                    continue;
                }

                if (AdCoreConfig.isDebug()) {
                    if (isOnce) {
                        if (loader.getTargetWorker() != null) {
                            loader.getTargetWorker().getNormalCacheKey();
                        }
                    } else {
                        if (loader.getTargetWorker() != null) {
                            loader.getTargetWorker().getNormalCacheKey();
                        }
                    }
                }

                loader.getStatisticsAdBean().setAdPoolCachePlacementEcpm(-1);
                loaders[count++] = loader;
                entryBest = entry;
            }
        }
        if (count > 0) {

            if (!TextUtils.isEmpty(sceneAdId) || !TextUtils.isEmpty(adPosId)) {
                entryBest = pickBestLoader(config, entryBest, pool);
                AdLoader loaderBest = entryBest.adLoader;
                // Example: for [A(50), B(50)] with best B, the slots are swapped to [B, A]. For a
                // best C outside the pair, an ecpm tie gives [C, A], and otherwise [A, C] replaces
                // the second slot.
                if (count == 2) {
                    AdLoader loader1 = loaders[0];
                    AdLoader loader2 = loaders[1];
                    if (loaderBest == loader1 || loaderBest == loader2) {
                        if (loader1.getEcpmByProperty() == loader2.getEcpmByProperty()) {
                            if (loader2 == loaderBest) {
                                AdLoader temp = loaders[0];
                                loaders[0] = loaders[1];
                                loaders[1] = temp;
                            }
                        }
                    } else {
                        if (loader1.getEcpmByProperty() == loader2.getEcpmByProperty()) {
                            loaders[0] = loaderBest;
                            loaders[1] = loader1;
                        } else {
                            loaders[1] = loaderBest;
                        }
                    }
                } else {
                    // With one loader chosen, the refined best takes its slot.
                    loaders[0] = loaderBest;
                }
            }
        }

        if (!isOnce) {
            for (AdLoader item : loaders) {
                if (item != null) {
                    item.addCacheQuoteCount();
                }
            }
        }

        return loaders;
    }

    /**
     * Returns the live pool, so changes made through it affect the cache. Returns null for a null
     * or unknown key.
     */
    protected Set<AdCacheEntry> getPoolSet(String keyModelAdPosId) {
        return (keyModelAdPosId == null || !adPoolMap.containsKey(keyModelAdPosId)) ? null : adPoolMap.get(keyModelAdPosId);
    }

    /**
     * Returns the shared SharePoolCache instance.
     */
    public static BiddingCacheOperate getPolicy() {
        return CacheHolder.policyInstance;
    }

    /**
     * Returns the shared BottomAdCache instance.
     */
    public static BottomCacheOperate getCacheStore() {
        return CacheHolder.storeInstance;
    }

    /**
     * Returns the shared HighEcpmCache instance.
     */
    public static WaterfallCacheOperate getRequestCache() {
        return CacheHolder.requestInstance;
    }

    /**
     * Returns the shared SharePoolBidCache instance.
     */
    public static AdCacheOperator getStrategy() {
        return CacheHolder.strategyInstance;
    }
}
