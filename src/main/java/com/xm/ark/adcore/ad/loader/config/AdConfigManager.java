/*
 * Holds the ad SDK's process-wide config state and copies fields of the fetched global config into
 * its own fields through applyConfig. init runs first: it seeds the product-id to position-id map
 * from the store or an asset. When product ids are enabled, it also posts ConfigRequestTask to the
 * UI thread after three seconds. refreshConfig and fetchAdData report back through listener
 * callbacks that stamp lastConfigTime and lastSourceTime, and shouldRequestSource uses those
 * stamps to start them again. Only the two position maps are guarded by cacheLock; the other
 * fields are plain and written from callbacks. Several getters read the stored global config on
 * every call instead of these fields.
 */
package com.xm.ark.adcore.ad.loader.config;

import android.os.SystemClock;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.ResourceUtils;
import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.controller.AutoStrategyManager;
import com.xm.ark.adcore.ad.controller.GlobalConfigManager;
import com.xm.ark.adcore.ad.data.AutoStrategyHolder;
import com.xm.ark.adcore.ad.loader.cache.AdCacheManager;
import com.xm.ark.adcore.ad.loader.ImpressionLimitManager;
import com.xm.ark.adcore.core.AdSourceManager;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.base.net.ICommonRequestListener;
import com.xm.ark.base.utils.device.Machine;
import com.xm.ark.base.utils.log.LogUtils;
import com.xm.ark.base.utils.thread.CommonCachedExecutors;
import com.xm.ark.base.utils.thread.ThreadUtils;

import org.greenrobot.eventbus.EventBus;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.ReadWriteLock;
import java.util.concurrent.locks.ReentrantReadWriteLock;

import unnamed.AdRequestLimiter;
import unnamed.AdSourceConfigCache;
import unnamed.AdStatisticsReporter;
import unnamed.ConfigUpdateEvent;
import unnamed.GlobalConfig2Event;

/**
 * 配置管理器
 *
 */
public class AdConfigManager {
    /**
     * Scenario ids already passed on by requestPosition; nothing here removes entries, so each id
     * can start fetchAdData at most once per process.
     */
    private static final Set<String> requestedKeys = new HashSet<>();

    /**
     * 状态属性定义
     */
    // 配置项可读写锁
    final ReadWriteLock cacheLock = new ReentrantReadWriteLock();
    // 广告位映射表
    final Map<String, String> overridePositionMap = new HashMap<>();
    // 配置的广告位id
    final Map<String, String> positionIdMap = new HashMap<>();
    // 配置获取关闭状态
    private boolean disabled;
    // 广告位配置缓存
    private final Map<Integer, GlobalConfigBean.PositionAdType> configMap = new HashMap<>();
    // 最近配置获取时间
    private long lastConfigTime = -1;
    // 最近广告请求时间
    private long lastSourceTime = -1;
    // 广告请求上传比例
    public int requestRate = 100;
    // 是否开启频控
    private boolean frequencyEnabled;
    // 屏蔽的广告
    private List<String> blockedAdIds;
    // 胜出价格
    private BigDecimal winPrice;
    // 失败价格
    private BigDecimal lossPrice;
    // 始终允许请求的广告位
    public List<String> uploadMissPositions;
    // 广告源竞价类型
    private Integer bidType;
    // 竞价缓存数量
    public int bidCacheLimit = 3;

    /**
     * Set from config.projectId on every non-null applyConfig; getProjectId and getConfigVersion
     * both return it.
     */
    private String projectId;

    // 初始化状态原子标识
    private final AtomicBoolean configLoading = new AtomicBoolean(false);
    /**
     * refreshing is true from the start of refreshConfig until either callback runs;
     * configLoading, just above, turns true on the first successful config and is never reset
     * here.
     */
    private final AtomicBoolean refreshing = new AtomicBoolean(false);
    /**
     * Claimed with compareAndSet in fetchAdData so only one auto-strategy request is in flight;
     * both callbacks clear it.
     */
    private final AtomicBoolean requesting = new AtomicBoolean(false);

    /**
     * The only instance is built by InstanceHolder.
     */
    private AdConfigManager() {
    }

    /**
     * 获取广告频控开关
     *
     * @return boolean
     */
    public static boolean isAdFrequencyOpen() {
        // Reads the stored config each call; false when there is no config or no frequency
        // section.
        GlobalConfigBean config = AdCacheManager.loadGlobalConfig();
        if (config != null && config.adFrequencyConfig != null) {
            return config.adFrequencyConfig.shareStatus;
        }
        return false;
    }

    /**
     * 应用配置内容到变量
     */
    static void applyConfig(AdConfigManager manager, GlobalConfigBean config) {
        // A null config resets only uploadMissPositions to an empty list and requestRate to 100,
        // so every source request passes sampling; all other fields keep their values.
        if (config != null) {
            manager.uploadMissPositions = config.sourceRequestUploadMissPosition;
            manager.requestRate = config.sourceRequestRate == null ? 100 : config.sourceRequestRate;
            if (config.adFrequencyConfig != null) {
                manager.blockedAdIds = config.adFrequencyConfig.unusedSharePoolPositionList;
                // Both fields change only when the frequency section exists; otherwise the
                // previous values stay.
                manager.frequencyEnabled = config.adFrequencyConfig.clientBid;
            }
            // new BigDecimal throws on null or malformed text; if winPrice parses but lossPrice
            // fails, winPrice keeps the new value and lossPrice the old one.
            try {
                manager.winPrice = new BigDecimal(config.winPrice);
                manager.lossPrice = new BigDecimal(config.lossPrice);
            } catch (Exception e) {
                // 价格格式无效时保留原值
            }
            // 保存广告源配置
            String adSourceConfig = config.appSourceConfig;
            manager.projectId = config.projectId;
            // With an empty source config nothing is saved or reloaded, so the sources and bidType
            // stay as before.
            if (!TextUtils.isEmpty(adSourceConfig)) {
                AdCacheManager.saveAdSourceList(adSourceConfig);
                // Order matters: save the list, drop the parsed cache, then reload sources and
                // bidType from it; failures are swallowed so the rest of applyConfig still runs.
                AdSourceConfigCache.reset();
                try {
                    AdSourceManager.getInstance().loadSourcesFromConfig();
                    manager.loadBidType();
                } catch (Exception ignored) {
                }
            }
            // 按广告类型缓存广告位配置
            if (null != config.configs && !config.configs.isEmpty()) {
                // Keyed by adType, so a later entry with the same type wins; the map is never
                // cleared, so types missing from a new config keep their old entry.
                for (GlobalConfigBean.PositionAdType positionAdType : config.configs) {
                    manager.configMap.put(positionAdType.adType, positionAdType);
                }
            }
            ImpressionLimitManager.loadImpressionLimits(config);
            // Overwritten on every non-null config, so the default of 3 lasts only until the first
            // one arrives.
            manager.bidCacheLimit = config.bidCacheLimit;
        } else {
            manager.uploadMissPositions = new ArrayList<>();
            manager.requestRate = 100;
        }
        // Both events are posted even when config is null, so subscribers must handle a null
        // payload.
        EventBus.getDefault().post(new ConfigUpdateEvent(config));
        EventBus.getDefault().post(new GlobalConfig2Event(config));
    }

    /**
     * 配置广告源bidtype
     */
    private void loadBidType() {
        // bidType changes only when the lookup finds a config; otherwise it stays as it was, which
        // may be null.
        AdSourceIDConfig sourceConfig = AdSourceConfigCache.getInstance()
                .getConfig(StringDecoder.decode(""));
        if (null != sourceConfig) {
            bidType = sourceConfig.bidType;
        }
    }

    /**
     * The holder class is initialised on first call, and the JVM's class initialisation makes this
     * lazy creation thread-safe.
     */
    public static AdConfigManager getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * 获取广告价格
     *
     * @return Double
     */
    public static Double getAdPrice() {
        // Returns the share ECPM from the stored config, or null when there is no config or no
        // frequency section.
        GlobalConfigBean config = AdCacheManager.loadGlobalConfig();
        if (config != null && config.adFrequencyConfig != null) {
            return config.adFrequencyConfig.shareEcpm;
        }
        return null;
    }

    /**
     * 加载广告位ID配置
     */
    private void loadPositionIdsFromAssets() {
		// A non-empty stored map is copied synchronously; otherwise the asset is parsed on a
		// background thread, so lookups made right after init may miss until it finishes.
		Map<String, String> cacheMap = AdCacheManager.loadPositionIdMap();
        if (cacheMap != null && !cacheMap.isEmpty()) {
            positionIdMap.putAll(cacheMap);
            return;
        }
        
        CommonCachedExecutors.runInThread(() -> {
            String positionConfigJson = ResourceUtils.readAssets2String(StringDecoder.decode(""));
            List<AdProdID2PosAdIDBean> positionIdList = null;
            if (positionConfigJson != null) {
                try {
                    // A parse failure is only printed and leaves the list null, so the map stays
                    // unchanged.
                    positionIdList = JSON.parseArray(positionConfigJson, AdProdID2PosAdIDBean.class);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                if (positionIdList != null) {
                    try {
                        // The write lock keeps resolvePositionId and hasPositionId from reading a
                        // half-filled map; a repeated productID keeps the last position id.
                        cacheLock.writeLock().lock();
                        for (int i = 0; i < positionIdList.size(); i++) {
                            AdProdID2PosAdIDBean bean = positionIdList.get(i);
                            positionIdMap.put(bean.productID, bean.positionId);
                        }
                    } finally {
                        cacheLock.writeLock().unlock();
                    }
                }
            }

        });
    }

    /**
     * 获取映射后的广告位ID
     */
    public String resolvePositionId(String productId) {
        // Falls back to the product id itself when no usable mapping exists.
        String originPositionId = productId;
        try {
            cacheLock.readLock().lock();
            Map<String, String> usedMap = positionIdMap;
			// A non-empty override map replaces positionIdMap entirely rather than merging: with
			// override {p1:x}, "p1" gives "x" but "p2" gives "p2" even if positionIdMap holds p2.
			if (overridePositionMap != null && !overridePositionMap.isEmpty()) {
				usedMap = overridePositionMap;
			}
            if (usedMap != null && usedMap.containsKey(productId)) {
                String linkedId = usedMap.get(productId);
                // An empty mapped value is ignored and the product id is returned unchanged.
                if (!TextUtils.isEmpty(linkedId)) {
                    originPositionId = linkedId;
                }
            }
        } finally {
            cacheLock.readLock().unlock();
        }
        return originPositionId;
    }

    /**
     * 按场景请求自动投放配置
     */
    public synchronized void requestPosition(String scenarioId) {
        if (StringDecoder.decode("").equals(scenarioId)) {
            return;
        }
        if (requestedKeys.contains(scenarioId)) {
            return;
        }
        // Neither this early return nor the offline one below records the scenario, so a later
        // call can still go through.
        if (requesting.get()) {
            return;
        }
        if (!Machine.isNetworkOK(AdCoreConfig.getApplication())) {
            String tag = StringDecoder.decode("");
            String action = StringDecoder.decode("");
            String s = StringDecoder.decode("");
            return;
        }
        String tag = StringDecoder.decode("");
        String action = StringDecoder.decode("");
        String s = StringDecoder.decode("");
        // Recorded before the fetch, so a failed fetch is not retried through this path;
        // shouldRequestSource retries instead once lastSourceTime is 0.
        requestedKeys.add(scenarioId);
        fetchAdData();
    }

    /**
     * 请求状态
     *
     * @return boolean
     */
    public boolean isRefreshing() {
        return refreshing.get();
    }

    /**
     * 是否关闭请求
     *
     * @return boolean
     */
    public boolean isDisabled() {
        // A disable() call wins; otherwise the result follows bidCacheStatus of the stored config.
        if (disabled) {
            String tag = AdStatisticsReporter.defaultValue;
            String action = StringDecoder.decode("");
            return true;
        }
        GlobalConfigBean config = AdCacheManager.loadGlobalConfig();
        if (config != null && config.adFrequencyConfig != null) {
            return config.adFrequencyConfig.bidCacheStatus;
        }
        return false;
    }

    /**
     * 是否设置广告位
     */
    public boolean hasPositionId(String productId) {
        boolean exists = false;
        try {
            cacheLock.readLock().lock();
            Map<String, String> usedMap = positionIdMap;
			if (overridePositionMap != null && !overridePositionMap.isEmpty()) {
				usedMap = overridePositionMap;
			}
            if (usedMap != null) {
                exists = usedMap.containsKey(productId);
            }
        } finally {
            cacheLock.readLock().unlock();
        }
        return exists;
    }

    /**
     * 是否在黑名单
     */
    public boolean isSourceBlocked(String sourceKey) {
        // Membership in the unused share-pool list copied by applyConfig; empty keys and an empty
        // or unset list give false.
        if (TextUtils.isEmpty(sourceKey)) {
            return false;
        }
        if (blockedAdIds != null && blockedAdIds.size() > 0) {
            boolean blocked = blockedAdIds.contains(sourceKey);
            String tag = StringDecoder.decode("");
            String action = StringDecoder.decode("");
            String s = StringDecoder.decode("");
            return blocked;
        }
        return false;
    }

    /**
     * 获取自动投放配置
     */
    public void fetchAdData() {
        // Only the caller that flips the flag from false starts a request; concurrent callers
        // return at once.
        if (requesting.compareAndSet(false, true)) {
            String tag = StringDecoder.decode("");
            String action = StringDecoder.decode("");
            AutoStrategyManager.getInstance().fetchAutoStrategies(new ICommonRequestListener() {
                @Override
                public void onFail(String errorMessage) {
                    String tag = StringDecoder.decode("");
                    String action = StringDecoder.decode("");
                    requesting.set(false);
                    // A zero stamp makes the next shouldRequestSource call fetch again
                    // immediately.
                    lastSourceTime = 0;
                }

                @Override
                public void onSuccess(Object adData) {
                    AutoStrategyHolder autoStrategyHolder = (AutoStrategyHolder) adData;
                    if (LogUtils.isLogEnable()) {
                        String tag = StringDecoder.decode("");
                        String action = StringDecoder.decode("");
                        // Ids are formatted only when logging is on.
                        autoStrategyHolder.formatIds();
                    }
                    requesting.set(false);
                    AdCacheManager.saveAdData(autoStrategyHolder);
                    lastSourceTime = SystemClock.elapsedRealtime();
                }
            });
        }
    }

    /**
     * 读取频控配置中的合并开关
     */
    public boolean isPriceUploadEnabled() {
        GlobalConfigBean config = AdCacheManager.loadGlobalConfig();
        if (config != null && config.adFrequencyConfig != null) {
            return config.adFrequencyConfig.mergeStatus;
        }
        return false;
    }

    /**
     * 获取竞价类型
     *
     * @return int
     */
    public int getBidType() {
        // Loaded lazily and retried on each call while still null; 1 is returned until a bid type
        // is found.
        if (bidType == null) {
            loadBidType();
        }
        if (bidType == null) {
            return 1;
        } else {
            return bidType;
        }
    }

    /**
     * 关闭请求
     */
    public void disable() {
        disabled = true;
    }

    /**
     * 请求状态
     *
     * @return boolean
     */
    public boolean isConfigLoading() {
        return configLoading.get();
    }

    /**
     * 获取配置信息
     *
     * @return GlobalConfigBean.PositionAdType
     */
    public GlobalConfigBean.PositionAdType getConfig(int adType) {
        // An unknown adType gets a fresh default from createDefault each time; it is not stored in
        // configMap.
        if (configMap.containsKey(adType)) {
            return configMap.get(adType);
        } else {
            return GlobalConfigBean.PositionAdType.createDefault();
        }
    }

    /**
     * 是否开启频控
     *
     * @return boolean
     */
    public boolean isFrequencyEnabled() {
        return frequencyEnabled;
    }

    /**
     * 是否允许广告源请求
     *
     * @param sourceKey String
     * @return boolean
     */
    public boolean shouldRequestSource(String sourceKey) {
        // Starts a refresh only after a first config result and more than 12 hours later; after a
        // failure the stamp is 0, so this fires only once elapsedRealtime since boot exceeds 12
        // hours.
        if (lastConfigTime >= 0 && SystemClock.elapsedRealtime() - lastConfigTime > TimeUnit.HOURS.toMillis(12)) {
            refreshConfig();
        }
        int max = 12;
        // The initial -1 never triggers a fetch here; 0, set after a failed fetch, triggers one at
        // once; a success triggers again after 12 hours.
        if (lastSourceTime == 0 || (lastSourceTime > 0 && SystemClock.elapsedRealtime() - lastSourceTime > TimeUnit.HOURS.toMillis(max))) {
            String tag = StringDecoder.decode("");
            String action = StringDecoder.decode("");
            fetchAdData();
        }
        // Positions in this list always pass, bypassing the sampling below.
        if (uploadMissPositions != null && uploadMissPositions.contains(sourceKey)) {
            String tag = AdStatisticsReporter.defaultValue;
            String action = StringDecoder.decode("");
            return true;
        }
        // nextInt(99) yields 0..98, so a requestRate of 100 passes every draw, while 30 passes
        // draws 0..29, which is 30 of 99 values.
        int random = new Random().nextInt(99);
        System.out.println(random);
        String tag2 = AdStatisticsReporter.defaultValue;
        String action2 = StringDecoder.decode("");
        if (random < requestRate) {
            String tag3 = AdStatisticsReporter.defaultValue;
            String action3 = StringDecoder.decode("");
            return true;
        } else {
            String tag4 = AdStatisticsReporter.defaultValue;
            String action4 = StringDecoder.decode("");
            return false;
        }
    }

    /**
     * 获取项目id
     *
     * @return java.lang.String
     */
    public String getProjectId() {
        return projectId;
    }

    /**
     * 刷新配置
     */
    public void refreshConfig() {
        // Set before the request and cleared in both callbacks.
        refreshing.set(true);
        GlobalConfigManager.getInstance(AdCoreConfig.getApplication()).fetchGlobalConfig(new ICommonRequestListener() {
            @Override
            public void onFail(String errorMessage) {
                refreshing.set(false);
                GlobalConfigBean cachedConfig = AdCacheManager.loadGlobalConfig();
                // On failure the stored config is applied instead; if none exists, applyConfig
                // falls back to its null defaults.
                applyConfig(AdConfigManager.this, cachedConfig);
                lastConfigTime = 0;
            }

            @Override
            public void onSuccess(Object adData) {
                handleConfig((GlobalConfigBean) adData);
            }

            // Applies the config before saving it, then stamps lastConfigTime so
            // shouldRequestSource waits 12 hours before refreshing again.
            public void handleConfig(GlobalConfigBean config) {
                String tag = StringDecoder.decode("");
                String action = StringDecoder.decode("");
                configLoading.set(true);
                refreshing.set(false);
                applyConfig(AdConfigManager.this, config);
                AdCacheManager.saveGlobalConfig(config);
                lastConfigTime = SystemClock.elapsedRealtime();
                // 初始化频率控制
                GlobalConfigBean.FrequencyConfig frequencyConfig = config.adFrequencyConfig;
                // The request limiter is updated only when the config carries a frequency section.
                if (frequencyConfig != null) {
                    int interval = frequencyConfig.freqTime;
                    int limit = frequencyConfig.freqAdIdCeil;
                    int rate = frequencyConfig.fillSkipRate;
                    ArrayList<String> excluded = frequencyConfig.fillAudience;
                    AdRequestLimiter.getInstance().updateLimits(interval, limit, rate, excluded);
                }
            }
        });
    }

    /**
     * 获取胜出价格
     *
     * @return java.math.BigDecimal
     */
    public BigDecimal getWinPrice() {
        // Defaults lazily to 1 when no win price has been parsed yet.
        if (winPrice == null) {
            winPrice = BigDecimal.valueOf(1);
        }
        return winPrice;
    }

    /**
     * 获取失败价格
     *
     * @return java.math.BigDecimal
     */
    public BigDecimal getLossPrice() {
        // Defaults lazily to 1 when no loss price has been parsed yet.
        if (lossPrice == null) {
            lossPrice = BigDecimal.valueOf(1);
        }
        return lossPrice;
    }

    /**
     * 初始化
     */
    public void init() {
        // The source config cache is initialised first, then the position ids load, then the
        // delayed config request is posted when product ids are enabled.
        AdSourceConfigCache.init();
        loadPositionIdsFromAssets();
        if (AdCoreConfig.getSceneParams().isEnableProductId()) {
            int delaySeconds = 3;
            ThreadUtils.runInUIThreadDelayed(new ConfigRequestTask(this), TimeUnit.SECONDS.toMillis(delaySeconds));
        }
    }

    // 单例Holder
    private static class InstanceHolder {
        private static final AdConfigManager INSTANCE = new AdConfigManager();
    }

    // ---- the members the config request listener, the loader selector and the caches use ----

    /** The lock of the position-id maps. */
    public ReadWriteLock getProductIdLock() {
        // Callers that read or write either position map should hold this lock, as
        // resolvePositionId and loadPositionIdsFromAssets do.
        return cacheLock;
    }

    /** The product-id to position-id map that the server gave; it wins over the cached one. */
    public Map<String, String> getProductIdMap() {
        // Once this map is non-empty, resolvePositionId and hasPositionId consult only it.
        return overridePositionMap;
    }

    /** The position-id map read from the asset or the store. */
    public Map<String, String> getMappingCache() {
        // Filled by loadPositionIdsFromAssets from the store or the asset.
        return positionIdMap;
    }

    /** The version of the ad config (the project id of the global config). */
    public String getConfigVersion() {
        // Returns the same value as getProjectId.
        return projectId;
    }

    /**
     * Same lookup as getConfig, including its default for unknown types.
     */
    public GlobalConfigBean.PositionAdType getPositionAdType(int adType) {
        return getConfig(adType);
    }

    /** Whether ads of the same position type share the cached ads of one pool. */
    public static boolean isAdCodeSharePoolEnabled() {
        GlobalConfigBean config = AdCacheManager.loadGlobalConfig();
        // Same result as isAdFrequencyOpen.
        return config != null && config.adFrequencyConfig != null && config.adFrequencyConfig.shareStatus;
    }

    /** Whether a cached ad may be shown again at the position (not in the unused share-pool list). */
    public boolean isRepeatAdEnabled(String positionId) {
        // With no config this returns false; with a null unused list it returns true; otherwise
        // "p1" is allowed unless the list contains "p1".
        GlobalConfigBean config = AdCacheManager.loadGlobalConfig();
        if (config == null || config.adFrequencyConfig == null) {
            return false;
        }
        List<String> unused = config.adFrequencyConfig.unusedSharePoolPositionList;
        return unused == null || !unused.contains(positionId);
    }
}
