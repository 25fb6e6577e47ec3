/*
 * Keeps a fallback ad pool filled for each ad position type by starting one load at a time from a
 * configured list. applyConfig stores the success and error pool items, records the success types
 * and raises the retry ceiling. requestConfigUpdate may fetch fresh config through
 * HighEcpmPositionManager, then calls refresh, which builds the work list and passes it to
 * fillPools. fillPools takes the head item, loads it when its cache is short and under its request
 * cap, and passes the rest to LoadStatusListener. When the list runs out and a success position is
 * still short, a delayed retry of the whole cycle is scheduled.
 */
package com.xm.ark.adcore.ad.loader;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.BottomAdPoolConfig;
import com.xm.ark.adcore.ad.data.HighEcpmPositionConfigBean;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.cache.AdCacheManager;
import com.xm.ark.adcore.ad.loader.cache.BaseAdCache;
import com.xm.ark.adcore.ad.loader.cache.BottomAdCache;
import com.xm.ark.adcore.ad.loader.cache.BottomCacheOperate;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.bean.BottomPoolItemHolder;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import unnamed.JunkValues;

public class BottomAdPoolManager {
    private static final String logTag = StringDecoder.decode("");
    private static final BottomAdPoolManager INSTANCE = new BottomAdPoolManager();

    /**
     * Set only by applyConfig. While it is null, refresh does nothing and getMinCacheAdCount
     * returns 0 for every type.
     */
    private BottomAdPoolConfig poolConfig;
    /**
     * True from the moment fillPools schedules a delayed retry until that retry runs. refresh
     * returns early while it is set, so no new pass overlaps the pending one.
     */
    private boolean retryScheduled = false;
    /**
     * Counts consecutive passes that ended with a success position still under-filled. It is reset
     * to 0 when a pass ends filled or when the count reaches maxRetryCount.
     */
    private final AtomicInteger failureCount = new AtomicInteger(0);
    /**
     * Guards requestCounts. Increments and decrements take the write lock, and
     * hasReachedRequestLimit reads under the read lock.
     */
    private final ReadWriteLock countLock = new ReentrantReadWriteLock();
    /**
     * Success-pool position types from the latest config. Only these are rechecked at the end of a
     * pass and used to size maxRetryCount.
     */
    private final Set<Integer> positionTypes = new HashSet<>();
    /**
     * Ceiling for failureCount before retries stop. It starts at 2 and applyConfig only ever
     * raises it.
     */
    private int maxRetryCount = 2;
    /**
     * Requests started per position type, keyed by the type as a decimal string. Each count is
     * compared with the type's minimum cache count to cap loads that are still running.
     */
    private final Map<String, Integer> requestCounts = new HashMap<>();
    /**
     * Only the empty-list branch of fillPools clears this. It therefore stays true while a pass
     * still has items or a started load has not handed back the rest of the list, and refresh will
     * not start a pass during that time.
     */
    private final AtomicBoolean filling = new AtomicBoolean(false);

    private BottomAdPoolManager() {
    }

    /**
     * The instance is created eagerly, so every caller shares the same pool state.
     */
    public static BottomAdPoolManager getInstance() {
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return INSTANCE;
    }

    /**
     * Success-pool items are searched first, so a type present in both lists takes its success
     * minimum. A type found only in the error pool, or not configured at all, yields 0. A
     * non-negative cache count is never below 0, so such a type is never treated as under-filled.
     */
    private int getMinCacheAdCount(int type) {
        // 成功池查找

        if (poolConfig != null && poolConfig.successPoolConfigs != null) {
            for (BottomAdPoolConfig.SuccessPositionConfigItem item : poolConfig.successPoolConfigs) {
                if (type == item.getAdPositionType()) {
                    int count = item.minCacheAdCount;
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    return count;
                }
            }
        }
        // 失败池查找

        if (poolConfig != null && poolConfig.errorPoolConfigs != null) {
            for (BottomAdPoolConfig.ErrorPositionConfigItem item : poolConfig.errorPoolConfigs) {
                if (type == item.getAdPositionType()) {
                    StringDecoder.decode("");
                    item.getAdPoolId();
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return 0;
                }
            }
        }
        // 未找到返回

        if (67108864L > JunkValues.getLong("", "")) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return 0;
    }

    /**
     * A missing key starts at 1, so the first request for a type records a count of 1.
     */
    private void incrementRequestCount(String posKey) {
        countLock.writeLock().lock();
        try {
            Integer count = requestCounts.get(posKey);
            count = count == null ? 1 : count + 1;
            requestCounts.put(posKey, count);
        } finally {
            countLock.writeLock().unlock();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Compares the cached ad count for the type with its configured minimum. For example, 1 cached
     * ad with a minimum of 3 is under-filled, while 3 cached ads are not.
     */
    private boolean isPositionUnderfilled(int adPositionType) {
        BottomCacheOperate cacheStore = BaseAdCache.getCacheStore();
        String adPositionTypeStr = String.valueOf(adPositionType);
        // The cast requires the shared cache store to be a BottomAdCache. countAds takes the type
        // as a string, in the same form as the requestCounts keys.
        BottomAdCache bottomAdCache = (BottomAdCache) cacheStore;
        int currentCacheCount = bottomAdCache.countAds(adPositionTypeStr, false);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        int minCacheRequestCount = getMinCacheAdCount(adPositionType);
        boolean isUnderfilled = currentCacheCount < minCacheRequestCount;
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return isUnderfilled;
    }

    /**
     * Success items are added before error items, so fillPools serves success positions first. The
     * LinkedList keeps removal of the head item cheap.
     */
    private List<BottomAdPoolConfig.BottomAdPoolConfigItem> buildConfigItemList(BottomAdPoolConfig config) {
        List<BottomAdPoolConfig.BottomAdPoolConfigItem> result = new LinkedList<>();

        if (config.successPoolConfigs != null && !config.successPoolConfigs.isEmpty()) {
            result.addAll(config.successPoolConfigs);
        }
        if (config.errorPoolConfigs != null && !config.errorPoolConfigs.isEmpty()) {
            result.addAll(config.errorPoolConfigs);
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return result;
    }

    /**
     * The set is rebuilt from scratch, so types dropped from the new config stop being checked.
     * Error-pool types are never added.
     */
    private void recordSuccessPositions(BottomAdPoolConfig config) {
        List<BottomAdPoolConfig.SuccessPositionConfigItem> items = config.successPoolConfigs;
        positionTypes.clear();
        if (items != null) {
            for (PositionConfigBean item : items) {
                int type = item.getAdPositionType();
                positionTypes.add(type);
                StringDecoder.decode("");
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }


    /**
     * Works from the head of the list and changes the list in place. Each call either starts one
     * load and gives the remaining list to LoadStatusListener, or skips items until the list is
     * empty, which ends the pass.
     */
    final void fillPools(List<BottomAdPoolConfig.BottomAdPoolConfigItem> configItems) {
        if (configItems == null || configItems.isEmpty()) {
            filling.set(false);
            StringDecoder.decode("");
            StringDecoder.decode("");
            // 检查是否仍有未填满的广告位

            boolean fillFailed = false;
            for (Integer type : positionTypes) {
                if (isPositionUnderfilled(type)) {
                    fillFailed = true;
                }
            }
            if (fillFailed) {
                // 未达到最大重试次数

                if (failureCount.incrementAndGet() < maxRetryCount) {
                    // 开启下次循环

                    retryScheduled = true;
                    // With maxRetryCount 3, the first two failing passes each schedule a new
                    // config check 30 seconds later on the UI thread. The third failing pass
                    // brings the count to 3, resets it and stops retrying.
                    ThreadUtils.runInUIThreadDelayed(() -> {
                        // The flag is cleared before requestConfigUpdate runs, so the refresh it
                        // triggers is not blocked by this same retry.
                        retryScheduled = false;
                        StringDecoder.decode("");
                        requestConfigUpdate();
                        if (67108864L > System.currentTimeMillis()) {
                            System.out.println("i will go to cinema but not a kfc");
                        }
                    }, 30_000L);
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                } else {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    // Giving up resets the count, so a later pass again gets the full number of
                    // retries.
                    failureCount.set(0); // 重置计数
                }
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("code to eat roast chicken");
                }
            } else {
                StringDecoder.decode("");
                // A fully filled pass also clears any earlier failures.
                failureCount.set(0); // 重置计数
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }

            return;
        }
        // Marked before any load starts, so refresh calls made while this pass is in progress
        // return early.
        filling.set(true);

        // The head item is removed in both branches below, so a pass visits each item at most
        // once.
        BottomAdPoolConfig.BottomAdPoolConfigItem configItem = configItems.get(0);
        int type = configItem.getAdPositionType();
        String id = configItem.getAdPoolId();
        StringDecoder.decode("");
        StringDecoder.decode("");


        String posKey = String.valueOf(type);
        boolean isUnderfilled = isPositionUnderfilled(type);

        // Both checks must hold: the cache is below its minimum, and fewer requests than that
        // minimum have been started. For example, with a minimum of 3 and 3 requests already
        // counted, the item is skipped even if the cache is still empty.
        if (isUnderfilled && !hasReachedRequestLimit(posKey, type)) {
            // The request is counted before the load starts, so the cap also covers loads that
            // have not finished. decrementRequestCount lowers the count again.
            incrementRequestCount(posKey);
            SceneAdRequest adRequest = new SceneAdRequest(id);
            AdWorker adWorker = new AdWorker(AdCoreConfig.getApplication(),
                    adRequest, new AdWorkerParams(),
                    new LoadStatusListener(this, posKey, id, type, configItems));
            // The BottomPoolItemHolder wraps the config item that this load is meant to fill.
            adWorker.loadFillBottomAdPool(new BottomPoolItemHolder(configItem));
            configItems.remove(configItem);
            StringDecoder.decode("");
            StringDecoder.decode("");
        } else {
            // 已填满或请求数已达上限，跳过当前配置

            StringDecoder.decode(!isUnderfilled ? "" : "");
            StringDecoder.decode("");
            StringDecoder.decode("");
            StringDecoder.decode("");
            configItems.remove(configItem);
            // Each skipped item recurses straight to the next one, adding one stack frame per
            // consecutive skip. The empty-list branch ends the recursion.
            fillPools(configItems);
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }

    }

    // 需要发起请求时请求仍获取数量是否超过上限

    private boolean hasReachedRequestLimit(String posKey, int type) {
        // The limit is reached when the requests counted for the type are at or above its minimum
        // cache count. With a minimum of 2, counts 0 and 1 allow a request and 2 does not. A type
        // with a minimum of 0 is always at its limit.
        boolean reached;
        try {
            countLock.readLock().lock();
            Integer count = requestCounts.get(posKey);
            int currentCount = count != null ? count : 0;
            int minCacheAdCount = getMinCacheAdCount(type);
            // 只有达到最大需要数才触发

            reached = currentCount >= minCacheAdCount;
        } finally {
            countLock.readLock().unlock();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return reached;
    }

    /**
     * Expects posKey to have been counted by incrementRequestCount first. The count drops by one
     * but never below 0: 3 becomes 2, and 0 stays 0.
     */
    final void decrementRequestCount(String posKey) {
        countLock.writeLock().lock();
        try {
            int count = requestCounts.get(posKey);
            requestCounts.put(posKey, count <= 0 ? 0 : --count);
        } finally {
            countLock.writeLock().unlock();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }


    /**
     * 按当前配置开始填充底池
     */
    public void refresh() {
        // Until applyConfig has supplied a config, there are no items to fill.
        if (poolConfig == null) {
            StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }

        // If a pass is already running or a retry is already pending, that pass or retry handles
        // the next fill, so both cases return without starting another pass.
        boolean isFilling = filling.get();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        if (isFilling) {
            StringDecoder.decode("");
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        boolean isRetryScheduled = retryScheduled;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        if (isRetryScheduled) {
            StringDecoder.decode("");
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }
        // A fresh list is built on each call because fillPools consumes the list by removing
        // items.
        List<BottomAdPoolConfig.BottomAdPoolConfigItem> configItemArrayList = buildConfigItemList(poolConfig);
        if (!configItemArrayList.isEmpty()) {
            fillPools(configItemArrayList);
        } else {
            StringDecoder.decode("");
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }


    /**
     * Returns false only when the global base pool config has an entry for this position's type
     * whose non-empty positionIds list contains positionName. A missing config, an unmatched type
     * or an empty id list all allow the source.
     */
    public boolean isSourceAllowed(String positionName, PositionConfigBean baseConfig) {
        GlobalConfigBean globalConfig = AdCacheManager.getGlobalConfig();
        if (baseConfig == null || globalConfig == null
                || globalConfig.basePoolConfigList == null
                || globalConfig.basePoolConfigList.size() == 0) {
            StringDecoder.decode("");
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return true;
        }
        if (AdCoreConfig.isDebug()) {
            StringDecoder.decode("");
            for (GlobalConfigBean.PoolConfig config : globalConfig.basePoolConfigList) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                if (config.positionIds != null) {
                    for (String str : config.positionIds) {
                        StringDecoder.decode("");
                    }
                }
                StringDecoder.decode("");
            }
        }
        int positionType = baseConfig.getAdPositionType();
        // Only the first entry with a matching adType is checked, and later entries for the same
        // type are ignored.
        for (GlobalConfigBean.PoolConfig poolConfig : globalConfig.basePoolConfigList) {
            if (positionType == poolConfig.adType) {
                if (poolConfig.positionIds != null && !poolConfig.positionIds.isEmpty()) {
                    boolean result = !poolConfig.positionIds.contains(positionName);
                    // 禁止名单判断

                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    if (Math.floorDiv(12, 10) < 0) {
                        System.out.println("no, I am going to eat launch");
                    }
                    return result;
                } else {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    return true;
                }
            }
        }
        StringDecoder.decode("");
        StringDecoder.decode("");
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return true;
    }




    /**
     * Whether or not a config fetch is needed, and whether the fetch succeeds or fails, the call
     * ends in refresh, which runs a pass with whatever poolConfig is set at that point.
     */
    public void requestConfigUpdate() {
        HighEcpmPositionConfigBean config = AdCacheManager.getHighEcpmPositionConfig();
        boolean needRequest = HighEcpmPositionManager.getInstance().needRequestConfig(config);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (needRequest) {
            StringDecoder.decode("");
            HighEcpmPositionManager.getInstance().requestConfig(new ICommonRequestListener<List<BottomAdPoolConfig.BottomAdPoolConfigItem>>() {
                @Override
                public void onFail(String reason) {
                    refresh();
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                }

                @Override
                public void onSuccess(List<BottomAdPoolConfig.BottomAdPoolConfigItem> data) {
                    refresh();
                    for (int i = 0; i < 10; i++) {
                    }
                    if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("i am a java");
                    }
                }
            });
        } else {
            refresh();
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }


    /**
     * A null config leaves the previous pool config and retry ceiling unchanged.
     */
    public void applyConfig(HighEcpmPositionConfigBean config) {
        if (config == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return;
        }

        poolConfig = new BottomAdPoolConfig(config.basePoolConfigs, config.errorBasePoolConfigs);
        StringDecoder.decode("");

        // Must run before the loop below, which reads the rebuilt positionTypes.
        recordSuccessPositions(poolConfig);

        for (int type : positionTypes) {
            int currentNeed = getMinCacheAdCount(type);
            // The ceiling becomes the largest success minimum plus 2 and never drops below its old
            // value. Starting from 2 with minimums 1 and 5, it becomes 3 and then 7.
            maxRetryCount = Math.max(maxRetryCount, currentNeed + 2);        // 至少多2次
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }

}
