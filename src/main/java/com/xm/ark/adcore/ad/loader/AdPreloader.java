/*
 * Runs ad preloading in two ways: startPreload asks PositionConfigManager for a preload config
 * once, and the static applyPreloadConfig takes a PreLoadBean and starts up to queueSize loads
 * from its position list. Each load marks its key in pendingKeys, and each finished load, success
 * or failure, clears the key and starts the next head of the same list, so the list drains a few
 * entries at a time. When the check flag is true and loadingConfigs empties, maybePushCache hands
 * off once to HighEcpmPositionLoader. loadPushCacheItem shares the same pendingKeys set and lock,
 * while fillFromCache and startCacheTask are separate entry points.
 */
package com.xm.ark.adcore.ad.loader;

import android.text.TextUtils;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.controller.PositionConfigManager;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.data.PreLoadBean;
import com.xm.ark.adcore.ad.listener.AdEventListener;
import com.xm.ark.adcore.ad.loader.cache.AdCacheManager;
import com.xm.ark.adcore.ad.loader.cache.AdCacheProvider;
import com.xm.ark.adcore.ad.loader.cache.SharePoolBidCache;
import com.xm.ark.adcore.ad.loader.cache.SharePoolCache;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.adcore.core.AdWorker;
import com.xm.ark.adcore.core.AdWorkerParams;
import com.xm.ark.adcore.core.bean.AdMetricsBean;
import com.xm.ark.base.common.ad.SceneAdRequest;

import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

/**
 * 广告预加载器，负责管理整个广告预加载流程。
 */
public class AdPreloader {

    private static final String tag = StringDecoder.decode("");

    // 单例实例
    private static class InstanceHolder {
        /**
         * Built once, when getInstance first touches the holder class; JVM class initialization
         * makes every caller see this single instance.
         */
        private static final AdPreloader instance = new AdPreloader();
    }

    public static AdPreloader getInstance() {
        return InstanceHolder.instance;
    }

    // 正在加载的广告位置键集合
    private final Set<String> pendingKeys = new HashSet<>();
    // 正在加载的广告配置列表
    private final List<PreLoadBean.AdConfigBean> loadingConfigs = new CopyOnWriteArrayList<>();
    // 读写锁用于并发控制
    private final ReadWriteLock keyLock = new ReentrantReadWriteLock();
    /**
     * Set by maybePushCache to guard the HighEcpmPositionLoader hand-off; no line in this class
     * clears it, so the hand-off fires once per instance.
     */
    private final AtomicBoolean preloadRunning = new AtomicBoolean(false);
    // 是否已开始预加载
    final AtomicBoolean started = new AtomicBoolean(false);
    // 是否已初始化
    private final AtomicBoolean initialized = new AtomicBoolean(false);

    /**
     * Defaults to 3 and is overwritten by applyPreloadConfig with the config's adLoadQueueSize;
     * maybePushCache later passes it to refreshPendingPositions.
     */
    private int queueSize = 3;

    /**
     * 判断指定广告位置是否已在等待加载队列中
     */
    private boolean isPending(String key) {
        // The read lock lets lookups run together, while addPending and removePending take the
        // write lock to change the set.
        keyLock.readLock().lock();
        try {
            return pendingKeys.contains(key);
        } finally {
            keyLock.readLock().unlock();
        }
    }

    /**
     * 从列表中取出第一个配置进行加载
     */
    private void loadFirst(List<PreLoadBean.AdConfigBean> positionList, boolean checkCacheEmptyBeforePush) {
        // An empty list ends the chain of loads, so nothing new is started.
        if (!positionList.isEmpty()) {
            loadConfig(positionList, positionList.get(0), checkCacheEmptyBeforePush);
        }
    }

    /**
     * 应用预加载配置，匹配并触发指定数量的广告位置预加载。
     */
    static void applyPreloadConfig(AdPreloader preloader, PreLoadBean preloadConfig, boolean checkCacheEmptyBeforePush) {
        // If the SDK is not ready, returns before queueSize or the list is touched.
        if (!AdCoreConfig.isSdkReady()) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            return;
        }
        int queueSize = preloadConfig.adLoadQueueSize;
        // Stored on the instance so maybePushCache can use the configured size after the loads
        // finish.
        preloader.queueSize = queueSize;
        StringDecoder.decode("");
        List<PreLoadBean.AdConfigBean> positionList = preloadConfig.positionList;
        StringDecoder.decode("");
        positionList.toString();
        if (!positionList.isEmpty()) {
            // Caps the loop at the list length: with queueSize 3 and two entries, the loop runs
            // twice.
            if (positionList.size() < queueSize) {
                queueSize = positionList.size();
            }
            // Each loadConfig call removes the head, and a skipped head also recursively consumes
            // the next ones. Example: with [A,B,C,D] and A already cached, the first pass drops A
            // and starts B, and passes two and three start C and D.
            for (int i = 0; i < queueSize; i++) {
                if (positionList.isEmpty()) {
                    return;
                }
                // Always takes index 0 because the previous call has already removed the entry it
                // handled.
                preloader.loadConfig(positionList, positionList.get(0), checkCacheEmptyBeforePush);
            }
        } else {
            StringDecoder.decode("");
            // With nothing to load, loadingConfigs may already be empty, so the hand-off can fire
            // at once when the check flag is true.
            preloader.maybePushCache(checkCacheEmptyBeforePush);
        }
    }

    /**
     * 加载指定的广告配置
     */
    private void loadConfig(List<PreLoadBean.AdConfigBean> positionList, PreLoadBean.AdConfigBean configBean, boolean checkCacheEmptyBeforePush) {
        String position = configBean.adPosId;
        String vADPosId = configBean.vAdPosId;
        String key;
        // A non-empty vAdPosId becomes the dedupe key, otherwise adPosId does, so both cache
        // lookup and pending tracking use the virtual id when present.
        if (TextUtils.isEmpty(vADPosId)) {
            key = position;
        } else {
            key = vADPosId;
        }
        // 缓存中已有该广告位，跳过
        if (((SharePoolBidCache) AdCacheProvider.getNormalCache()).hasLoader(key)) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            // A skipped entry is dropped and the next head tried recursively, so one call can pass
            // over several cached or pending entries in a row.
            positionList.remove(configBean);
            loadFirst(positionList, checkCacheEmptyBeforePush);
            return;
        }
        // 是否正在加载
        if (isPending(key)) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            positionList.remove(configBean);
            loadFirst(positionList, checkCacheEmptyBeforePush);
            return;
        }
        // Marked before the worker starts, so the callbacks' removePending matches, and a
        // loadPushCacheItem call that uses the same key as its cacheKey is skipped meanwhile.
        addPending(key);
        SceneAdRequest adRequest = new SceneAdRequest(position);
        AdWorker adWorker = new AdWorker(AdCoreConfig.getApplication(), adRequest, new AdWorkerParams(), new AdEventListener() {
            @Override
            public void onAdFailed(String errMsg) {
                super.onAdFailed(errMsg);
                // Failure and success are handled the same way: clear the pending key, stop
                // tracking the config, start the next list entry, then check for the hand-off.
                removePending(AdPreloader.this, key);
                loadingConfigs.remove(configBean);
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                loadingConfigs.size();
                StringDecoder.decode("");
                loadingConfigs.toString();
                // loadFirst runs before maybePushCache, so if another entry starts, loadingConfigs
                // is non-empty again and the hand-off waits.
                loadFirst(positionList, checkCacheEmptyBeforePush);
                maybePushCache(checkCacheEmptyBeforePush);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                removePending(AdPreloader.this, key);
                loadingConfigs.remove(configBean);
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                StringDecoder.decode("");
                loadingConfigs.size();
                StringDecoder.decode("");
                loadingConfigs.toString();
                loadFirst(positionList, checkCacheEmptyBeforePush);
                maybePushCache(checkCacheEmptyBeforePush);
            }

        });
        // A virtual position id selects the vAdPosId fill method; otherwise the plain push-cache
        // preload is used.
        if (!TextUtils.isEmpty(vADPosId)) {
            adWorker.loadFillVADPosIdCacheForStartPreLoad();
        } else {
            adWorker.loadPushCacheForStartPreLoad();
        }

        // The entry moves from the waiting list to loadingConfigs only after its worker has been
        // started.
        positionList.remove(configBean);
        loadingConfigs.add(configBean);
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        loadingConfigs.size();
        StringDecoder.decode("");
        loadingConfigs.toString();
    }

    /**
     * 可能触发推送缓存操作
     */
    private void maybePushCache(boolean checkCacheEmptyBeforePush) {
        // The hand-off needs both the check flag and an empty loadingConfigs, and the
        // compareAndSet lets only the first caller that finds both true run it.
        if (checkCacheEmptyBeforePush && loadingConfigs.isEmpty()) {
            // 只触发一次
            if (preloadRunning.compareAndSet(false, true)) {
                StringDecoder.decode("");
                HighEcpmPositionLoader.getInstance().refreshPendingPositions(queueSize);
            }
        } else if (!checkCacheEmptyBeforePush) {
            StringDecoder.decode("");
        } else {
            StringDecoder.decode("");
        }
    }

    /**
     * 标记位置为正在加载状态
     */
    private void addPending(String key) {
        keyLock.writeLock().lock();
        try {
            pendingKeys.add(key);
        } finally {
            keyLock.writeLock().unlock();
        }
    }

    /**
     * 从待加载列表移除位置
     */
    static void removePending(AdPreloader adPreloader, String key) {
        adPreloader.keyLock.writeLock().lock();
        try {
            adPreloader.pendingKeys.remove(key);
        } finally {
            adPreloader.keyLock.writeLock().unlock();
        }
    }

    /**
     * 启动预加载流程，请求预加载配置。
     */
    public void startPreload() {
        // Only the first call requests the config, passing this instance and true to
        // PreLoadListener; later calls do nothing.
        if (started.compareAndSet(false, true)) {
            // 先请求服务端配置
            PositionConfigManager.getInstance(AdCoreConfig.getApplication()).requestPreLoadConfig(new PreLoadListener(this, true));
        } else {
            // 已调用过 startPreload，忽略后续请求
            StringDecoder.decode("");
        }
    }

    /**
     * 使用缓存填充指定广告加载器。
     */
    void fillFromCache(AdWorker adWorker) {
        // A null worker is ignored.
        if (adWorker == null) {
            return;
        }
        String position = adWorker.getPosition();
        // 加载广告位配置
        PositionConfigBean positionConfigBean = AdCacheManager.loadPositionConfig(position);
        // A missing position config means no cache fill; a present one must also allow bidding
        // with a non-empty cache.
        if (positionConfigBean != null) {
            if (!positionConfigBean.isCacheNotEmptyAutoBidding()) {
                return;
            }
            AdLoader biddingCachedLoader = null;
            // 从共享缓存池中获取预加载资源
            String adCodeSharePoolCacheKey = adWorker.getAdCodeSharePoolCacheKey();
            String adPosId = adWorker.getPosition();
            String vAdPosId = adWorker.getVAdPosId();
            // Looks in the shared pool first and falls back to the normal cache under the worker's
            // normal cache key; the first loader found is used.
            AdLoader cacheLoader = ((SharePoolCache) AdCacheProvider.getSharePoolCache()).createLoader(adCodeSharePoolCacheKey, adPosId, vAdPosId, false);
            if (cacheLoader != null) {
                biddingCachedLoader = cacheLoader;
                StringDecoder.decode("");
            } else {
                StringDecoder.decode("");
                String normalKey = adWorker.getNormalCacheKey();
                cacheLoader = ((SharePoolBidCache) AdCacheProvider.getNormalCache()).createLoaderSimple(normalKey);
                if (cacheLoader != null) {
                    StringDecoder.decode("");
                    biddingCachedLoader = cacheLoader;
                } else {
                    StringDecoder.decode("");
                }
            }

            // Neither cache had a loader, so there is nothing to fill from.
            if (biddingCachedLoader == null) {
                return;
            }
            StringDecoder.decode("");
            StringDecoder.decode("");
            biddingCachedLoader.getSource().getSourceType();
            StringDecoder.decode("");
            biddingCachedLoader.getPositionId();
            StringDecoder.decode("");
            biddingCachedLoader.getEcpm();
            // The cached loader's data is packed into the metrics bean: position id as request id,
            // source type as ad type, ecpm as price, priority as slot name and cache time as
            // timestamp, then handed to a cache copy of the worker.
            AdWorker adWorkerNew = AdWorker.newCacheAdWorker(adWorker);
            AdMetricsBean commonAdInfo = new AdMetricsBean();
            commonAdInfo.setRequestId(biddingCachedLoader.getPositionId());
            commonAdInfo.setAdType(biddingCachedLoader.getSource().getSourceType());
            commonAdInfo.setPrice(biddingCachedLoader.getEcpm());
            commonAdInfo.setSlotName(biddingCachedLoader.getStatisticsAdBean().getPriority());
            commonAdInfo.setTimestamp(biddingCachedLoader.getCacheTime());
            StringDecoder.decode("");
            biddingCachedLoader.getEcpm();
            adWorkerNew.loadFillHighEcpm(commonAdInfo);
        }
    }

    /**
     * 实现预加载缓存填充广告位逻辑
     * 参数checkCacheEmptyBeforePush为true时先按广告位配置检查缓存是否为空
     */
    void loadPushCacheItem(AdLoaderStratifyGroup adLoaderStratifyGroup, boolean checkCacheEmptyBeforePush) {
        // A null group is ignored.
        if (adLoaderStratifyGroup == null) {
            StringDecoder.decode("");
            return;
        }
        String key;
        String position = adLoaderStratifyGroup.position;
        // 预加载缓存key
        key = adLoaderStratifyGroup.cacheKey;
        // With the check on, a missing position config sets no limit, while a present config must
        // allow empty-cache push and the group's cache must be empty; with the check off, the load
        // goes ahead.
        if (checkCacheEmptyBeforePush) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            PositionConfigBean positionConfigBean = AdCacheManager.loadPositionConfig(position);
            if (positionConfigBean != null) {
                if (!positionConfigBean.isCacheEmptyAutoPush()) {
                    // 缓存不为空时不推送
                    return;
                }
                StringDecoder.decode("");
                StringDecoder.decode("");
                if (!adLoaderStratifyGroup.isCacheEmpty()) {
                    // 对应优先级有缓存
                    return;
                }
            } else {
                // 配置为空，不作限制
                StringDecoder.decode("");
                StringDecoder.decode("");
            }
        } else {
            // 不检查缓存
            StringDecoder.decode("");
            StringDecoder.decode("");
        }

        // The same cacheKey already loading means this push is skipped, not queued.
        if (isPending(key)) {
            StringDecoder.decode("");
            StringDecoder.decode("");
            return;
        }
        // 预加载启动
        addPending(key);
        StringDecoder.decode("");
        StringDecoder.decode("");
        AdWorker adWorker = adLoaderStratifyGroup.adWorker;
        // A cache copy of the group's worker does the load, and its listener only clears the
        // pending key; unlike loadConfig, finishing does not start another load.
        AdWorker adWorkerNew = AdWorker.newCacheAdWorker(adWorker);
        adWorkerNew.setAdListener(new AdEventListener() {
            @Override
            public void onAdFailed(String errorMsg) {
                super.onAdFailed(errorMsg);
                removePending(AdPreloader.this, key);
            }

            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                removePending(AdPreloader.this, key);
            }
        });
        // Request mode and the check flag together select one of four load methods, so the worker
        // re-checks emptiness only when the caller asked for it.
        if (adWorker.isVAdPosIdRequestMode()) {
            if (checkCacheEmptyBeforePush) {
                adWorkerNew.loadFillVADPosIdCacheEmptyAutoPush();
            } else {
                adWorkerNew.loadFillVADPosIdCache();
            }
        } else {
            if (checkCacheEmptyBeforePush) {
                adWorkerNew.loadPushCacheCheckCacheEmptyAutoPush();
            } else {
                adWorkerNew.loadPushCache();
            }
        }
    }

    /**
     * 启动底部缓存池刷新，仅执行一次
     */
    void startCacheTask() {
        // compareAndSet makes only the first call refresh the bottom ad pool; later calls do
        // nothing.
        if (initialized.compareAndSet(false, true)) {
            StringDecoder.decode("");
            BottomAdPoolManager.getInstance().refresh();
        }
    }

    public boolean isPreloadRunning() {
        return preloadRunning.get();
    }

    /** The flag that is set while the preload config is being fetched. */
    static AtomicBoolean getLoadingFlag(AdPreloader preloader) {
        // Returns the AtomicBoolean itself, not its value, so callers can read or change the flag
        // that guards the hand-off.
        return preloader.preloadRunning;
    }
}
