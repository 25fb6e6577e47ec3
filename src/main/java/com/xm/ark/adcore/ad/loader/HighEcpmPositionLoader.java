/*
 * Fetches the high-eCPM pool configuration, picks a fresh network copy or a cached one, and drives
 * the ad loads that fill that pool, all through one shared loader instance. Config passes through
 * fetchConfig or refreshConfig into BottomAdPoolManager, then reaches a listener as a flat item
 * list. refreshPendingPositions keeps that list as a pending queue, and loadPendingBatch starts up
 * to N load chains that each take the next pending item when their ad finishes. Position types
 * being loaded sit in a lock-guarded set so no type loads twice at once, and each finished load
 * schedules a delayed retry unless the request cache already holds that type.
 */
package com.xm.ark.adcore.ad.loader;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.controller.PositionConfigManager;
import com.xm.ark.adcore.ad.data.HighEcpmPositionConfigBean;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.ad.loader.cache.AdCacheManager;
import com.xm.ark.adcore.ad.loader.cache.BaseAdCache;
import com.xm.ark.adcore.ad.loader.cache.HighEcpmCache;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.ad.statistics.bean.ErrorStatBean;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.base.common.ad.SceneAdRequest;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import unnamed.AdStatisticsReporter;
import unnamed.ErrorFormatter;

public final class HighEcpmPositionLoader {

    private static final String decodedValue = StringDecoder.decode("");

    /**
     * Lazily created through the holder class, so the instance is built on the first call and
     * every caller shares the same timestamps, pending queue and loading set.
     */
    public static HighEcpmPositionLoader getInstance() {
        return SingletonHolder.instance;
    }


    public static class SingletonHolder {
        private static final HighEcpmPositionLoader instance = new HighEcpmPositionLoader();
    }

    /**
     * Stamped at the start of every config fetch and passed to AdWorker.loadFillHighEcpmPool along
     * with lastLoadTime.
     */
    private long lastRequestTime;
    private long lastLoadTime;
    /**
     * Set only when a network config request succeeds; isConfigExpired measures the 12-hour window
     * from it, and its initial 0 makes the first check always expired.
     */
    private long lastSuccessTime;
    /**
     * Queue of items still to load; loadPosition removes each item it handles, and
     * loadPendingBatch drops those already in the request cache.
     */
    private List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> pendingPositions = new ArrayList();

    /**
     * Position types with an AdWorker in flight, read and written only under loadingLock.
     */
    private final Set<String> loadingPoolIds = new HashSet<>();
    /**
     * Retry count per position type; it grows by one on each delayed retry and sets the delay in
     * scheduleRetry.
     */
    private final Map<String, Integer> retryCounts = new HashMap<>();
    /**
     * Types with a delayed retry already posted, so scheduleRetry does not stack a second one
     * before retryPosition clears the entry.
     */
    private final Set<String> retryingKeys = Collections.synchronizedSet(new HashSet<String>());

    /**
     * Builds a new list with success pool items first, then error pool items, skipping null or
     * empty lists. Callers such as loadPendingBatch remove entries from the result, so it must
     * stay a separate ArrayList rather than one of the bean's lists.
     */
    private List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> collectConfigItems(HighEcpmPositionConfigBean highEcpmPositionConfigBean) {
        ArrayList result = new ArrayList();
        List<HighEcpmPositionConfigBean.SuccessPositionConfigItem> successConfigs = highEcpmPositionConfigBean.successPoolConfigs;
        if (successConfigs != null && !successConfigs.isEmpty()) {
            result.addAll(successConfigs);
        }
        List<HighEcpmPositionConfigBean.ErrorPositionConfigItem> errorConfigs = highEcpmPositionConfigBean.errorPoolConfigs;
        if (errorConfigs != null && !errorConfigs.isEmpty()) {
            result.addAll(errorConfigs);
        }
        return result;
    }


    /**
     * Continues a load chain: takes the head of the queue, and loadPosition removes it. When the
     * queue is empty the preloader's cache task is started instead.
     */
    private void loadFirstPending() {
        if (!pendingPositions.isEmpty()) {
            loadPosition(pendingPositions.get(0));
        } else {
            StringDecoder.decode("");
            AdPreloader.getInstance().startCacheTask();
        }
    }

    /**
     * Always requests the config from the network, ignoring expiry, and updates the timestamps the
     * same way fetchConfig does. The stored config is read before the request so a failed request
     * can fall back to it.
     */
    public void refreshConfig(ICommonRequestListener<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>> listener) {

        lastRequestTime = System.currentTimeMillis();
        HighEcpmPositionConfigBean cache = AdCacheManager.loadHighEcpmConfig();
        PositionConfigManager.getInstance(AdCoreConfig.getApplication()).requestHighEcpmConfig(new ICommonRequestListener<HighEcpmPositionConfigBean>() {
            @Override
            public void onSuccess(HighEcpmPositionConfigBean response) {
                lastSuccessTime = System.currentTimeMillis();
                lastLoadTime = System.currentTimeMillis();
                // The pool manager gets the config before the listener runs, and the config is
                // saved only after the listener returns.
                BottomAdPoolManager.getInstance().applyConfig(response);
                listener.onSuccess(collectConfigItems(response));
                AdCacheManager.saveHighEcpmConfig(response);

            }

            @Override
            public void onFail(String msg) {
                lastLoadTime = System.currentTimeMillis();
                ErrorStatBean statJson = new ErrorStatBean();
                statJson.type = StringDecoder.decode("");
                statJson.message = msg;
                AdStatisticsReporter.report(statJson);

                // With a stale stored config the listener still gets onSuccess; only with no
                // stored config does it see the failure message.
                if (cache != null) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    BottomAdPoolManager.getInstance().applyConfig(cache);
                    listener.onSuccess(collectConfigItems(cache));
                } else {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    listener.onFail(msg);
                }
            }
        });
    }

    /**
     * Does nothing unless the preloader is running. It then fetches the config and loads the first
     * item whose position type, as a string, matches the argument. This is the re-entry point for
     * delayed retries.
     */
    public void loadPositionByType(String adPositionType) {
        if (!AdPreloader.getInstance().isPreloadRunning()) {
            if (67108864L > ErrorFormatter.logMessage("", "")) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;
        }
        StringDecoder.decode("");
        ICommonRequestListener<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>> listener = new ICommonRequestListener<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>>() {
            @Override
            public void onSuccess(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> result) {
                if (result != null && !result.isEmpty()) {
                    for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem bean : result) {
                        // Only the first match is loaded; later items with the same type are
                        // ignored.
                        if (adPositionType.equals(String.valueOf(bean.getAdPositionType()))) {
                            loadPositionAd(bean);
                            return;
                        }
                    }
                    ErrorFormatter.logDetail("", "", "");
                } else {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                }
            }

            @Override
            public void onFail(String msg) {
                if (ErrorFormatter.logMessage("", "") < android.os.Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        };
        fetchConfig(listener);
    }

    /**
     * 缓存是否过期
     *
     * @param cache
     */
    public boolean isConfigExpired(HighEcpmPositionConfigBean cache) {
        // 12 * 60 * 60 * 1000 = 43,200,000 ms, twelve hours since the last successful network
        // fetch. A null cache also counts as expired, so a network request is made.
        return (System.currentTimeMillis() - lastSuccessTime) > (12 * 60 * 60 * 1000) || cache == null;
    }


    /**
     * 加载初始高ecpm池
     */
    public void refreshPendingPositions(int countInitial) {
        StringDecoder.decode("");
        fetchConfig(new ICommonRequestListener<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>>() {
            @Override
            public void onSuccess(List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> result) {
                pendingPositions = result;
                loadPendingBatch(HighEcpmPositionLoader.this, countInitial);
            }

            @Override
            public void onFail(String msg) {
                if (ErrorFormatter.logMessage("", "") < android.os.Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            }
        });
    }

    /**
     * Uses the stored config when it is present and under twelve hours old, and otherwise requests
     * it from the network, falling back to the stored copy if that request fails. Every path
     * applies the chosen config to BottomAdPoolManager before the listener gets the item list.
     */
    private void fetchConfig(ICommonRequestListener<List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem>> listener) {
        lastRequestTime = System.currentTimeMillis();
        HighEcpmPositionConfigBean cache = AdCacheManager.loadHighEcpmConfig();

        if (isConfigExpired(cache)) {
            PositionConfigManager.getInstance(AdCoreConfig.getApplication()).requestHighEcpmConfig(new ICommonRequestListener<HighEcpmPositionConfigBean>() {
                @Override
                public void onSuccess(HighEcpmPositionConfigBean response) {
                    lastSuccessTime = System.currentTimeMillis();
                    lastLoadTime = System.currentTimeMillis();
                    BottomAdPoolManager.getInstance().applyConfig(response);
                    listener.onSuccess(collectConfigItems(response));
                    // 缓存起来
                    AdCacheManager.saveHighEcpmConfig(response);

                }

                @Override
                public void onFail(String msg) {
                    lastLoadTime = System.currentTimeMillis();
                    // The failure is reported as an error statistic whether or not a stored config
                    // exists.
                    ErrorStatBean statJson = new ErrorStatBean();
                    statJson.type = StringDecoder.decode("");
                    statJson.message = msg;
                    AdStatisticsReporter.report(statJson);

                    if (cache != null) {
                        BottomAdPoolManager.getInstance().applyConfig(cache);
                        listener.onSuccess(collectConfigItems(cache));
                    } else {
                        listener.onFail(msg);
                    }
                }
            });
        } else {
            // Only lastLoadTime is updated here, so the 12-hour window keeps counting from the
            // last network success.
            lastLoadTime = System.currentTimeMillis();
            BottomAdPoolManager.getInstance().applyConfig(cache);
            listener.onSuccess(collectConfigItems(cache));
        }
    }

    /**
     * Used by the retry path: loads one item without touching the pending queue. It returns early
     * if that type is already loading. Success and failure both clear the loading mark and
     * schedule another retry, which stops only once the request cache holds the type.
     */
    final void loadPositionAd(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        String adPositionType = String.valueOf(item.getAdPositionType());
        String adPoolId = item.getAdPoolId();
        SceneAdRequest adRequest = new SceneAdRequest(adPoolId);

        if (isLoading(adPositionType)) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            return;
        }

        AdEventListener adLoadListener = new AdEventListener() {
            @Override
            public void onAdLoaded() {
                StringDecoder.decode("");
                StringDecoder.decode("");
                removeLoadingId(HighEcpmPositionLoader.this, adPositionType);
                scheduleRetry(adPositionType);
            }

            @Override
            public void onAdFailed(String error) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                removeLoadingId(HighEcpmPositionLoader.this, adPositionType);
                scheduleRetry(adPositionType);
            }
        };

        // Passes null AdWorker params, whereas loadPosition passes a new AdWorkerParams.
        AdWorker adWorker = new AdWorker(AdCoreConfig.getApplication(),
                adRequest, null, adLoadListener);
        StringDecoder.decode("");

        adWorker.loadFillHighEcpmPool(item, lastRequestTime, lastLoadTime);
        // The type is marked as loading only after the load call has been made.
        markLoading(adPositionType);
    }


    private void markLoading(String adPositionType) {
        loadingLock.writeLock().lock();
        try {
            loadingPoolIds.add(adPositionType);
        } finally {
            loadingLock.writeLock().unlock();
        }
    }

    /**
     * Static and given the loader explicitly; the anonymous listeners pass
     * HighEcpmPositionLoader.this.
     */
    static void removeLoadingId(HighEcpmPositionLoader loader, String adPositionType) {
        loader.loadingLock.writeLock().lock();
        try {
            loader.loadingPoolIds.remove(adPositionType);
        } finally {
            loader.loadingLock.writeLock().unlock();
        }
    }

    /**
     * Guards loadingPoolIds. Writers take the write lock, and isLoading takes the read lock so
     * checks can run in parallel.
     */
    private final ReadWriteLock loadingLock = new ReentrantReadWriteLock();

    private boolean isLoading(String adPositionType) {
        try {
            loadingLock.readLock().lock();
            return loadingPoolIds.contains(adPositionType);
        } finally {
            loadingLock.readLock().unlock();
        }
    }

    /**
     * Loads one pending item and removes it from the queue in both branches, so loadPendingBatch's
     * repeated get(0) moves forward. A type already in flight is dropped and the chain skips to
     * the next pending item.
     */
    void loadPosition(HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item) {
        String adPositionType = String.valueOf(item.getAdPositionType());
        String adPoolId = item.getAdPoolId();

        if (isLoading(adPositionType)) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            pendingPositions.remove(item);
            loadFirstPending();
        } else {
            final SceneAdRequest adRequest = new SceneAdRequest(adPoolId);

            AdEventListener adLoadListener = new AdEventListener() {
                @Override
                public void onAdLoaded() {
                    ErrorFormatter.logDetail("", "", "");
                    // The next pending item is started before this type's loading mark is cleared,
                    // so the next item cannot be the same type as this one.
                    loadFirstPending();
                    removeLoadingId(HighEcpmPositionLoader.this, adPositionType);
                    scheduleRetry(adPositionType);
                }

                @Override
                public void onAdFailed(String error) {
                    ErrorFormatter.logDetail("", "", "");
                    loadFirstPending();
                    removeLoadingId(HighEcpmPositionLoader.this, adPositionType);

                    // After a failure a retry is scheduled only if the item has at least one ad
                    // config or bid config; an item with neither is not retried.
                    ArrayList<PositionConfigBean.PositionConfigItem> ecpmConfig = item.getAdConfig();
                    ArrayList<PositionConfigBean.PositionConfigItem> bidConfigs = item.getBidConfigs();
                    if ((ecpmConfig != null && !ecpmConfig.isEmpty()) || (bidConfigs != null && !bidConfigs.isEmpty())) {
                        scheduleRetry(adPositionType);
                    }
                }
            };
            AdWorkerParams para = new AdWorkerParams();

            AdWorker adWorker = new AdWorker(AdCoreConfig.getApplication(),
                    adRequest, para, adLoadListener);
            StringDecoder.decode("");
            StringDecoder.decode("");
            adWorker.setAdWorkerLog(StringDecoder.decode("") + adPoolId);
            adWorker.loadFillHighEcpmPool(item, lastRequestTime, lastLoadTime);
            pendingPositions.remove(item);
            markLoading(adPositionType);
        }
    }

    /**
     * Schedules one delayed retryPosition call per type on the UI thread. It does nothing if the
     * request cache already has an ad for the type, or if a retry is already waiting.
     */
    private void scheduleRetry(String adPositionType) {

        if (((HighEcpmCache) BaseAdCache.getRequestCache()).containsAd(adPositionType)) {
            return;
        }

        //  避免重复延迟
        if (retryingKeys.contains(adPositionType)) {
            if (67108864L > ErrorFormatter.logMessage("", "")) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return;

        }

        // A missing or null count starts at 0, so the unboxing on the next line is always safe.
        if (!retryCounts.containsKey(adPositionType) || retryCounts.get(adPositionType) == null) {
            retryCounts.put(adPositionType, 0);
        }

        int retryCount = retryCounts.get(adPositionType);
        // The delay grows with the logarithm of the count. For retryCount 0: 0.56155 × 34 ≈
        // 19.093, ln ≈ 2.9493, × 71.45 ≈ 210.728, minus 179.997 ≈ 30.73 s. For retryCount 1 it is
        // about 32.80 s.
        double y = Math.log(0.5615468709932208 * (34 + retryCount)) * 71.45003445257866 - 179.9974132387273;

        // 转为毫秒
        int normalDelayMs = (int) (y * 1000);

        StringDecoder.decode("");
        StringDecoder.decode("");
        // The count is captured now, and retryPosition stores count + 1 when the delay ends.
        ThreadUtils.runInUIThreadDelayed(() -> retryPosition(adPositionType, retryCount), normalDelayMs);

        // The type is added only after posting; a duplicate call during the delay returns early at
        // the retryingKeys check.
        retryingKeys.add(adPositionType);
    }

    /**
     * Runs when the delay ends. It clears the waiting mark first so later loads can schedule
     * again, and skips the reload if the request cache has filled meanwhile.
     */
    public void retryPosition(String adPositionType, int retryCount) {
        // 从延迟中移除
        retryingKeys.remove(adPositionType);

        if (((HighEcpmCache) BaseAdCache.getRequestCache()).containsAd(adPositionType)) {
            return;
        }

        // 重试次数加1
        retryCounts.put(adPositionType, retryCount + 1);

        // 重新加载该广告位
        loadPositionByType(adPositionType);

    }


    /**
     * 按批次启动后台高ecpm加载（可选立即加载前 N 个）
     */
    static void loadPendingBatch(HighEcpmPositionLoader loader, int batchSize) {
        if (loader.pendingPositions == null || loader.pendingPositions.isEmpty()) {
            StringDecoder.decode("");
            AdPreloader.getInstance().startCacheTask();
            return;
        }

        // Despite its name, this list collects items to skip because their type is already cached;
        // they are removed from the queue below.
        List<HighEcpmPositionConfigBean.HighEcpmPositionConfigItem> toLoad = new ArrayList<>();
        for (HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item : loader.pendingPositions) {
            String adPositionType = String.valueOf(item.getAdPositionType());

            if (((HighEcpmCache) BaseAdCache.getRequestCache()).containsAd(adPositionType)) {
                toLoad.add(item);
                continue;
            }

        }

        loader.pendingPositions.removeAll(toLoad);

        if (loader.pendingPositions.isEmpty()) {
            StringDecoder.decode("");
            AdPreloader.getInstance().startCacheTask();
            return;
        }

        int count = Math.min(batchSize, loader.pendingPositions.size());
        // Each loadPosition call removes the head, and a skipped item can pull further items from
        // the queue, so the loop also stops when the queue is empty.
        for (int i = 0; i < count && !loader.pendingPositions.isEmpty(); i++) {
            HighEcpmPositionConfigBean.HighEcpmPositionConfigItem item = loader.pendingPositions.get(0);
            loader.loadPosition(item);
        }
    }

    /**
     * 允许加载
     *
     * @param positionId 广告位
     * @param bean       该广告位的配置
     */
    public boolean isPoolAllowed(String positionId, PositionConfigBean bean) {
        boolean flag = true;

        GlobalConfigBean globalConfigBean = AdCacheManager.loadGlobalConfig();

        if (bean != null
                && globalConfigBean != null
                && globalConfigBean.highPoolConfigList != null
                && globalConfigBean.highPoolConfigList.size() != 0) {

            // In debug builds the pool list is walked once more; the check below does not depend
            // on it.
            if (AdCoreConfig.isDebug()) {
                StringDecoder.decode("");

                for (GlobalConfigBean.PoolConfig globalPoolConfig : globalConfigBean.highPoolConfigList) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    if (globalPoolConfig.positionIds != null) {
                        for (String positionId2 : globalPoolConfig.positionIds) {
                            StringDecoder.decode("");
                        }
                    }
                    StringDecoder.decode("");
                }
            }

            int adPositionType = bean.getAdPositionType();

            for (GlobalConfigBean.PoolConfig poolConfig : globalConfigBean.highPoolConfigList) {

                // Only the first pool config with this adType is consulted; later configs for the
                // same type are never read.
                if (adPositionType == poolConfig.adType) { // 配置了adType
                    if (poolConfig.positionIds == null || poolConfig.positionIds.isEmpty()) { // 没有配置positionIds
                        // 说明全局没有控制该d这个type
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        //全局不框定，默认展示
                        return true;
                    }

                    // 配置了positionIds
                    //如果包含了该positionId那么不允许展示，不包含则展示
                    flag = !poolConfig.positionIds.contains(positionId);
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    return flag;

                }
            }
            if (67108864L > ErrorFormatter.logMessage("", "")) {
                System.out.println("i will go to cinema but not a kfc");
            }
            return true;
        } else {
            StringDecoder.decode("");
        }

        return true;
    }

}
