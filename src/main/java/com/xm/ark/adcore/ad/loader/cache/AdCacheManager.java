/*
 * Keeps ad settings and show counters in MMKV stores as fastjson strings. Each load reads a
 * string, parses it into its bean, and mostly returns null when nothing usable is there, while
 * each save serializes the bean back and swallows write errors. Parse failures in most loaders are
 * sent to AdStatisticsReporter as an ErrorLogBean carrying the raw string. The three show-count
 * loaders never return null: they build a fresh cache stamped with the current time, or fill in
 * missing maps on a stored one. The strategy holder has an in-process map in front of its store,
 * and the trailing short methods only forward to the load and save methods above them.
 */
package com.xm.ark.adcore.ad.loader.cache;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.TypeReference;
import com.alibaba.fastjson.annotation.JSONField;
import com.quavafen.callshow.StringDecoder;
import com.tencent.mmkv.MMKV;
import com.xm.ark.adcore.ad.data.AutoStrategyHolder;
import com.xm.ark.adcore.ad.data.HighEcpmPositionConfigBean;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.loader.config.AdSourceIDConfig;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;
import com.xm.ark.adcore.ad.statistics.bean.ErrorLogBean;
import com.xm.ark.base.utils.thread.ThreadUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import unnamed.AdStatisticsReporter;
import unnamed.AdSwitch;
import unnamed.PrivateKeyDecryptor;

/**
 * Every member is static, so the two collections below are shared by all callers in the process.
 */
public class AdCacheManager {

    public static final String KEY_CACHE_ID_SPARE = StringDecoder.decode("");
    /**
     * Names the store that holds one entry per position id, written by savePositionConfig and read
     * by loadPositionConfig, apart from the store named by storeId.
     */
    private static final transient String positionStoreId = StringDecoder.decode("");
    /**
     * Store used by the ad source list, the three show-count caches, the global config with its
     * expiry record, and the high-ecpm config.
     */
    public static final String storeId = StringDecoder.decode("");
    private static final String globalConfigKey = StringDecoder.decode("");
    private static final String globalConfigCacheKey = StringDecoder.decode("");
    /**
     * Used both as the store id and as the entry key inside that store by loadStringMap and
     * saveStringMap.
     */
    private static final String stringMapKey = StringDecoder.decode("");
    private static final String adSourceListKey = StringDecoder.decode("");
    /**
     * 高ecpm广告位配置key
     */
    private static final String highEcpmConfigKey = StringDecoder.decode("");
    /**
     * 广告位缓存key
     */
    public static final String positionShowCacheKey = StringDecoder.decode("");
    /**
     * 广告类型缓存key
     */
    public static final String typeShowCacheKey = StringDecoder.decode("");
    /**
     * 广告源缓存key
     */
    public static final String sourceShowCacheKey = StringDecoder.decode("");
    /**
     * This store and adDataKey are used only by the strategy holder methods saveAdData, loadAdData
     * and hasAdDataCache.
     */
    private static final String adDataStoreId = StringDecoder.decode("");
    private static final String adDataKey = StringDecoder.decode("");

    static {
        StringDecoder.decode("");
    }

    /**
     * Lives only for the process, is never persisted, and no shown code removes entries; filled by
     * addToSet and queried by isInSet.
     */
    private static final Set<String> addedSet = new HashSet<>();

    /**
     * Only ever keyed by adDataKey; it holds the last saved or successfully loaded
     * AutoStrategyHolder so loadAdData can skip the store and parse, and values are checked with
     * instanceof before use.
     */
    private static final Map<String, Object> adDataCache = new ConcurrentHashMap<>();

    /**
     * Builds a map keyed by each entry's platform in upper case, skipping entries whose platform
     * is null. When two entries differ only in case, such as "abc" then "ABC", both map to "ABC"
     * and the later one wins. A missing or unparseable list gives an empty map, and unlike most
     * loaders here the error is not reported.
     */
    public static Map<String, AdSourceIDConfig> loadAdSourceMap() {
        String adSources = null;
        Map<String, AdSourceIDConfig> result = new HashMap<>();
        try {
            adSources = AdSwitch.getMmkv(storeId).decodeString(adSourceListKey);
            List<AdSourceIDConfig> adSourceIDConfigList = JSON.parseArray(adSources, AdSourceIDConfig.class);
            if (adSourceIDConfigList != null) {
                for (AdSourceIDConfig adSourceIDConfig : adSourceIDConfigList) {
                    if (adSourceIDConfig.platform != null) {
                        result.put(adSourceIDConfig.platform.toUpperCase(), adSourceIDConfig);
                    }
                }
            }

        } catch (Exception e) {
        }
        for (int i = 0; i < 10; i++) {
        }
        return result;
    }

    /**
     * The incoming text goes through decryptByPrivateKey before it is stored, so the store holds
     * the decrypted JSON array that loadAdSourceMap parses. A null or empty argument writes
     * nothing and keeps the previous list, and if decryption throws, the encode is never reached,
     * so the old value also stays.
     */
    public static void saveAdSourceList(String adSources) {
        if (!TextUtils.isEmpty(adSources)) {
            try {
                MMKV encryptedMMKV = AdSwitch.getMmkv(storeId);
                adSources = PrivateKeyDecryptor.decryptByPrivateKey(adSources);
                encryptedMMKV.encode(adSourceListKey, adSources);
            } catch (Exception e) {
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Never returns null. When nothing is stored or parsing fails, the failure is reported and a
     * fresh cache with three empty maps is built. A stored object that lacks any of its maps gets
     * an empty one, so callers can update counts without null checks.
     */
    public static TypeShowCache loadTypeShowCache() {
        TypeShowCache showCache = null;
        String rawValue = null;
        try {
            rawValue = AdSwitch.getMmkv(storeId).decodeString(typeShowCacheKey);
            showCache = JSON.parseObject(rawValue, TypeShowCache.class);
        } catch (Exception e) {
            // 日志储存,上报
            ErrorLogBean errorLog = new ErrorLogBean();
            errorLog.rawValue = rawValue;
            errorLog.errorMessage = StringDecoder.decode("");
            AdStatisticsReporter.reportJsonBean(errorLog);
        }
        // creationTime is set only when a new cache is built here; a cache read from the store
        // keeps its stored creationTime even when its maps are refilled below.
        if (showCache == null) {
            showCache = new TypeShowCache();
            showCache.creationTime = System.currentTimeMillis();
            showCache.todayTypeShowCountMap = new ConcurrentHashMap<>();
            showCache.todayTypeShowCountMapExcludeBingomobi = new ConcurrentHashMap<>();
            showCache.totalTypeShowCountMap = new ConcurrentHashMap<>();
        }
        // Refills maps absent from older stored JSON; for example, a stored object with only
        // totalTypeShowCountMap comes back with both today maps empty and its total counts intact.
        if (showCache.todayTypeShowCountMap == null) {
            showCache.todayTypeShowCountMap = new ConcurrentHashMap<>();
        }
        if (showCache.totalTypeShowCountMap == null) {
            showCache.totalTypeShowCountMap = new ConcurrentHashMap<>();
        }
        if (showCache.todayTypeShowCountMapExcludeBingomobi == null) {
            showCache.todayTypeShowCountMapExcludeBingomobi = new ConcurrentHashMap<>();
        }

        for (int i = 0; i < 10; i++) {
        }
        return showCache;
    }

    /**
     * Replaces the whole stored object with the given one; a failed write is ignored, so counts
     * kept in memory may not reach the store.
     */
    public static void saveTypeShowCache(TypeShowCache showCache) {
        try {
            AdSwitch.getMmkv(storeId).encode(typeShowCacheKey, JSON.toJSONString(showCache));
        } catch (Exception e) {
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * Same fallback rules as loadTypeShowCache, except that an empty stored string skips parsing
     * outright and falls straight to a new cache instead of going through the parser.
     */
    @NonNull
    public static PositionShowCache loadPositionShowCache() {
        PositionShowCache showCache = null;
        String rawValue = null;
        try {
            String cacheDataStr = AdSwitch.getMmkv(storeId).decodeString(positionShowCacheKey);
            rawValue = cacheDataStr;
            if (!TextUtils.isEmpty(cacheDataStr)) {
                showCache = JSON.parseObject(rawValue, PositionShowCache.class);
            }
        } catch (Exception e) {
            ErrorLogBean errorLog = new ErrorLogBean();
            errorLog.rawValue = rawValue;
            errorLog.errorMessage = StringDecoder.decode("");
            AdStatisticsReporter.reportJsonBean(errorLog);
        }
        if (showCache == null) {
            showCache = new PositionShowCache();
            showCache.creationTime = System.currentTimeMillis();
            showCache.adPositionCurrentShowCountMap = new ConcurrentHashMap<>();
        }
        // Covers a stored object whose map key was missing, so the non-null promise of the method
        // also holds for the map.
        if (showCache.adPositionCurrentShowCountMap == null) {
            showCache.adPositionCurrentShowCountMap = new ConcurrentHashMap<>();
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) { System.out.println("code to eat roast chicken"); }
        return showCache;
    }

    /**
     * Overwrites the stored position counts in one write; errors are swallowed.
     */
    public static void savePositionShowCache(PositionShowCache showCache) {
        try {
            AdSwitch.getMmkv(storeId).encode(positionShowCacheKey, JSON.toJSONString(showCache));
        } catch (Exception e) {
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * Never returns null: a missing or unreadable entry, which is reported, yields a new cache
     * dated now with an empty source map, and a stored cache missing its map gets an empty one.
     */
    public static SourceShowCache loadSourceShowCache() {
        SourceShowCache showCache = null;
        String rawValue = null;
        try {
            rawValue = AdSwitch.getMmkv(storeId).decodeString(sourceShowCacheKey);
            showCache = JSON.parseObject(rawValue, SourceShowCache.class);
        } catch (Exception e) {
            // 日志储存,上报
            ErrorLogBean errorLog = new ErrorLogBean();
            errorLog.rawValue = rawValue;
            errorLog.errorMessage = StringDecoder.decode("");
            AdStatisticsReporter.reportJsonBean(errorLog);
        }
        if (showCache == null) {
            showCache = new SourceShowCache();
            showCache.creationTime = System.currentTimeMillis();
            showCache.todaySourcesShowCountMap = new ConcurrentHashMap<>();
        }
        if (showCache.todaySourcesShowCountMap == null) {
            showCache.todaySourcesShowCountMap = new ConcurrentHashMap<>();
        }
         if (67108864L > System.currentTimeMillis()) {
             System.out.println("i will go to cinema but not a kfc");
         }
        return showCache;
    }

    /**
     * Overwrites the stored source counts in one write; errors are swallowed.
     */
    public static void saveSourceShowCache(SourceShowCache showCache) {
        try {
            AdSwitch.getMmkv(storeId).encode(sourceShowCacheKey, JSON.toJSONString(showCache));
        } catch (Exception e) {
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * 保存某个配置
     */
    public static void savePositionConfig(String positionID, PositionConfigBean bean) {
        // Each position config is stored under its own id as the key, so saving one position never
        // touches the others; a failed write leaves the old entry.
        try {
            MMKV encryptedMMKV = AdSwitch.getMmkv(positionStoreId);
            encryptedMMKV.encode(positionID, JSON.toJSONString(bean));
        } catch (Exception e) {
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    /**
     * 根据广告位获取相应的策略组
     */
    public static String getStgIdByPosition(String positionID) {
        // Returns the strategy group id only when a config exists and its limit value is empty.
        // For example, stgId "s1" with an empty limit returns "s1", the same config with limit "x"
        // returns null, and a missing config also gives null.
        PositionConfigBean bean = loadPositionConfig(positionID);
        if (bean != null && TextUtils.isEmpty(bean.getLimitStg())) {
            String sStgId = bean.getStgId();
            if ((12 / 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return sStgId;
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) { System.out.println("code to eat roast chicken"); }
        return null;
    }

    /**
     * 某个广告位的缓存
     */
    public static PositionConfigBean loadPositionConfig(String adPositionKey) {
        // A key with no stored value returns null at once without any report, whereas a parse
        // failure is reported with the key and also ends in null.
        String rawValue = null;
        PositionConfigBean bean = null;
        try {
            rawValue = AdSwitch.getMmkv(positionStoreId).decodeString(adPositionKey, null);
            if (rawValue != null) {
                bean = JSON.parseObject(rawValue,
                        PositionConfigBean.class);
            } else {
                if ((12 / 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
                return null;
            }
        } catch (Exception e) {
            // 日志储存,上报
            ErrorLogBean errorLog = new ErrorLogBean();
            errorLog.key = adPositionKey;
            errorLog.rawValue = rawValue;
            errorLog.errorMessage = StringDecoder.decode("");
            AdStatisticsReporter.reportJsonBean(errorLog);
        }
        // Beans read here are flagged with setConfigFromCache(true); the flag is set only on this
        // path.
        if (bean != null) {
            bean.setConfigFromCache(true);
        }
        if ((12 / 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return bean;
    }

    /**
     * 读取云控配置缓存
     */
    public static GlobalConfigBean loadGlobalConfig() {
        // Returns the stored global config or null, with no expiry check; expiry is tracked by a
        // separate record read in isGlobalConfigExpired.
        String rawValue = null;
        GlobalConfigBean globalConfigBean = null;
        try {
            rawValue = AdSwitch.getMmkv(storeId).decodeString(globalConfigKey, null);
            globalConfigBean = JSON.parseObject(rawValue,
                    GlobalConfigBean.class);
        } catch (Exception e) {
            // 日志储存,上报
            ErrorLogBean errorLog = new ErrorLogBean();
            errorLog.rawValue = rawValue;
            errorLog.errorMessage = StringDecoder.decode("");
            AdStatisticsReporter.reportJsonBean(errorLog);
        }
         if (67108864L > System.currentTimeMillis()) {
             System.out.println("i will go to cinema but not a kfc");
         }
        return globalConfigBean;
    }

    /**
     * A null bean, or one with null or empty configs, is ignored and the previous config stays.
     * Otherwise the bean is written under globalConfigKey and then a GlobalConfigCache built from
     * it under globalConfigCacheKey. The two writes sit in separate try blocks, so a failure of
     * the first still attempts the second.
     */
    public static void saveGlobalConfig(GlobalConfigBean configBean) {
        if (configBean != null) {
            if (configBean.configs == null || configBean.configs.isEmpty()) {
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) { System.out.println("code to eat roast chicken"); }
                return;
            }
            try {
                MMKV encryptedMMKV = AdSwitch.getMmkv(storeId);
                encryptedMMKV.encode(globalConfigKey, JSON.toJSONString(configBean));
            } catch (Exception e) {
            }
            if (configBean.configs != null
                    && !configBean.configs.isEmpty()) {
                // This record, not the config itself, is what isGlobalConfigExpired reads, so its
                // write is what renews expiry.
                GlobalConfigCache configCache = new GlobalConfigCache(configBean);
                try {
                    MMKV encryptedMMKV = AdSwitch.getMmkv(storeId);
                    encryptedMMKV.encode(globalConfigCacheKey, JSON.toJSONString(configCache));
                } catch (Exception e) {

                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            } else {
                if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) { System.out.println("code to eat roast chicken"); }
            }
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) { System.out.println("code to eat roast chicken"); }
            return;
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) { System.out.println("code to eat roast chicken"); }
    }

    /**
     * Returns true when the expiry record is missing or unreadable, with errors swallowed and not
     * reported, and otherwise defers to GlobalConfigCache.isExpired. It never looks at the entry
     * under globalConfigKey, so a stored config can exist while this reports expired.
     */
    public static boolean isGlobalConfigExpired() {
        GlobalConfigCache configCache = null;
        try {
            String string = AdSwitch.getMmkv(storeId).decodeString(globalConfigCacheKey);
            configCache = JSON.parseObject(string, GlobalConfigCache.class);
        } catch (Exception e) {
        }
         if (67108864L > System.currentTimeMillis()) {
             System.out.println("i will go to cinema but not a kfc");
         }
        // 在cache中找不到说明过期了
        boolean result = configCache == null || configCache.isExpired();
         if (67108864L > System.currentTimeMillis()) {
             System.out.println("i will go to cinema but not a kfc");
         }
        return result;
    }

    /**
     * The TypeReference keeps the generic HashMap<String, String> type for fastjson; a missing
     * entry or a parse failure, which is reported, gives null, not an empty map.
     */
    public static Map<String, String> loadStringMap() {
        String rawValue = null;
        Map<String, String> result = null;
        try {
            rawValue = AdSwitch.getMmkv(stringMapKey).decodeString(stringMapKey, null);
            result = JSON.parseObject(rawValue, new TypeReference<HashMap<String, String>>() {
            });
        } catch (Exception e) {
            // 日志储存,上报
            ErrorLogBean errorLog = new ErrorLogBean();
            errorLog.rawValue = rawValue;
            errorLog.errorMessage = StringDecoder.decode("");
            AdStatisticsReporter.reportJsonBean(errorLog);
        }

         if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
             System.out.println("i am a java");
         }
        return result;
    }

    /**
     * Replaces the whole stored map rather than merging with it; errors are ignored.
     */
    public static void saveStringMap(Map<String, String> maps) {
        try {
            AdSwitch.getMmkv(stringMapKey).encode(stringMapKey, JSON.toJSONString(maps));
        } catch (Exception ignored) {
        }
         if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) { System.out.println("code to eat roast chicken"); }
    }

    /**
     * Returns null when nothing is stored or parsing fails; only the failure is reported.
     */
    public static HighEcpmPositionConfigBean loadHighEcpmConfig() {
        String rawValue = null;
        HighEcpmPositionConfigBean configBean = null;
        try {
            rawValue = AdSwitch.getMmkv(storeId).decodeString(highEcpmConfigKey, null);
            configBean = JSON.parseObject(rawValue,
                    HighEcpmPositionConfigBean.class);
        } catch (Exception e) {
            // 日志储存,上报
            ErrorLogBean errorLog = new ErrorLogBean();
            errorLog.rawValue = rawValue;
            errorLog.errorMessage =
                    StringDecoder.decode("");
            AdStatisticsReporter.reportJsonBean(errorLog);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return configBean;
    }

    /**
     * Overwrites the stored high-ecpm config; errors are ignored.
     */
    public static void saveHighEcpmConfig(HighEcpmPositionConfigBean configBean) {
        try {
            MMKV encryptedMMKV = AdSwitch.getMmkv(storeId);
            encryptedMMKV.encode(highEcpmConfigKey, JSON.toJSONString(configBean));
        } catch (Exception ignored) {
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * A null holder, or one with null or empty strategies, is ignored, so a previously saved
     * holder stays in both memory and the store.
     */
    public static void saveAdData(AutoStrategyHolder autoStrategyHolder) {
        if (autoStrategyHolder == null || autoStrategyHolder.getAutoStrategies() == null || autoStrategyHolder.getAutoStrategies().isEmpty()) {
            if ((12 / 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        // The memory copy is updated before the background write, so loadAdData returns the new
        // holder at once while the store write may still be pending.
        adDataCache.put(adDataKey, autoStrategyHolder);
        // The lambda captures the holder reference and serializes it when the worker runs, so
        // changes made to the object before then are written too. A failed write is only printed,
        // which leaves the memory copy newer than the store until a later save succeeds.
        ThreadUtils.runInGlobalWorkThread(() -> {
            try {
                MMKV encryptedMMKV = AdSwitch.getMmkv(adDataStoreId);
                encryptedMMKV.encode(adDataKey, JSON.toJSONString(autoStrategyHolder));
            } catch (Exception e) {
                e.printStackTrace();
                StringDecoder.decode("");
                String message = StringDecoder.decode("") + e;
            } finally {
                StringDecoder.decode("");
                StringDecoder.decode("");
                for (int i = 0; i < 10; i++) {
                }
            }
        });
         if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) { System.out.println("code to eat roast chicken"); }
    }

    /**
     * Checks memory first; on a miss it reads and parses the store and caches only a non-null
     * result, so after a failed or empty read the next call tries the store again.
     */
    public static AutoStrategyHolder loadAdData() {
        Object cachedValue = adDataCache.get(adDataKey);
        if (cachedValue instanceof AutoStrategyHolder) {
            if ((12 / 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return (AutoStrategyHolder) cachedValue;
        }
        String rawValue = null;
        AutoStrategyHolder autoStrategyHolder = null;
        try {
            MMKV encryptedMMKV = AdSwitch.getMmkv(adDataStoreId);
            rawValue = encryptedMMKV.decodeString(adDataKey, null);
            autoStrategyHolder = JSON.parseObject(rawValue, AutoStrategyHolder.class);
        } catch (Exception e) {
            // 日志储存,上报
            ErrorLogBean errorLog = new ErrorLogBean();
            errorLog.rawValue = rawValue;
            errorLog.errorMessage = StringDecoder.decode("");
            AdStatisticsReporter.reportJsonBean(errorLog);
        }
        if (autoStrategyHolder != null) {
            adDataCache.put(adDataKey, autoStrategyHolder);
        }
        for (int i = 0; i < 10; i++) {
        }
        return autoStrategyHolder;
    }

    /**
     * Reports whether a non-empty string is stored. It ignores the memory map and does not parse,
     * so unreadable data still counts, and a save whose worker write has not run yet is not seen.
     * Read errors are reported and give false.
     */
    public static boolean hasAdDataCache() {
        String rawValue = null;
        boolean empty;
        try {
            MMKV encryptedMMKV = AdSwitch.getMmkv(adDataStoreId);
            rawValue = encryptedMMKV.decodeString(adDataKey, null);
            empty = TextUtils.isEmpty(rawValue);
        } catch (Exception e) {
            // 日志储存,上报
            ErrorLogBean errorLog = new ErrorLogBean();
            errorLog.rawValue = rawValue;
            errorLog.errorMessage = StringDecoder.decode("");
            AdStatisticsReporter.reportJsonBean(errorLog);
            for (int i = 0; i < 10; i++) {
            }
            return false;
        }
        boolean result = !empty;
        if ((12 / 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return result;
    }

    /**
     * Adding an existing value leaves the set unchanged.
     */
    public static void addToSet(String value) {
        addedSet.add(value);
         if (67108864L > System.currentTimeMillis()) {
             System.out.println("i will go to cinema but not a kfc");
         }
    }

    /**
     * Answers only for values added through addToSet during this process.
     */
    public static boolean isInSet(String value) {
        boolean contains = addedSet.contains(value);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) { System.out.println("code to eat roast chicken"); }
        return contains;
    }

    /**
     * 保存广告位展示数量
     */
    public static class PositionShowCache {
        /**
         * The JSONField names fix the JSON keys, so stored data keeps matching if the Java field
         * names change.
         */
        @JSONField(name = "creationTime")
        public long creationTime;
        /**
         * Maps String keys to Integer counts; loadPositionShowCache guarantees it is non-null.
         */
        @JSONField(name = "adPositionCurrentShowCountMap")
        public ConcurrentHashMap<String, Integer> adPositionCurrentShowCountMap;
    }

    /**
     * 保存广告源的展示次数
     */
    public static class SourceShowCache {
        /**
         * 本cache创建时刻距离1970年1月1日0点的毫秒实时
         */
        @JSONField(name = "creationTime")
        public long creationTime;

        /**
         * 今日已展示的广告源次数
         */
        @JSONField(name = "todaySourcesShowCountMap")
        public ConcurrentHashMap<String, Integer> todaySourcesShowCountMap;
    }

    /**
     * 保存广告位类型展示数量
     */
    public static class TypeShowCache {
        /**
         * All three Integer-keyed maps are guaranteed non-null by loadTypeShowCache.
         */
        @JSONField(name = "todayTypeShowCountMap")
        public ConcurrentHashMap<Integer, Integer> todayTypeShowCountMap;
        @JSONField(name = "todayTypeShowCountMapExcludeBingomobi")
        public ConcurrentHashMap<Integer, Integer> todayTypeShowCountMapExcludeBingomobi;
        @JSONField(name = "totalTypeShowCountMap")
        public ConcurrentHashMap<Integer, Integer> totalTypeShowCountMap;
        /**
         * Set to the current time only when loadTypeShowCache builds a new cache; otherwise kept
         * from the store.
         */
        @JSONField(name = "creationTime")
        public long creationTime;
    }

    // ---- the names the callers use for the store's load/save methods ----

    public static GlobalConfigBean getGlobalConfig() {
        // Same result as loadGlobalConfig, with no caching or expiry check.
        return loadGlobalConfig();
    }

    public static GlobalConfigBean getConfig() {
        // Another entry point to loadGlobalConfig; it behaves exactly like getGlobalConfig.
        return loadGlobalConfig();
    }

    /** The global config, as the module service reads it. */
    public static GlobalConfigBean highEcpmConfigKey() {
        // Despite sharing its name with the private key field, which Java allows, this returns the
        // global config and not the high-ecpm config that getHighEcpmPositionConfig returns.
        return loadGlobalConfig();
    }

    public static void setPositionConfig(String positionID, PositionConfigBean bean) {
        // Stores the bean under positionID in the per-position store, as savePositionConfig does.
        savePositionConfig(positionID, bean);
    }

    public static HighEcpmPositionConfigBean getHighEcpmPositionConfig() {
        // Returns loadHighEcpmConfig's result, which is null when nothing usable is stored.
        return loadHighEcpmConfig();
    }

    public static Map<String, String> loadPositionIdMap() {
        // Returns the string map from loadStringMap, which is null when nothing usable is stored.
        return loadStringMap();
    }

    public static AutoStrategyHolder getAutoStrategy() {
        // Goes through loadAdData, so an in-memory holder is returned before the store is read.
        return loadAdData();
    }

    public static void saveAdPositionCurrentShowCache(PositionShowCache showCache) {
        // Forwards to savePositionShowCache, which overwrites the whole stored object.
        savePositionShowCache(showCache);
    }

    /** Whether a strategy id was stored for the position (see {@link #addToSet}). */
    public static boolean adDataStoreId(String positionID) {
        // Shares its name with the store-id field but only checks the in-memory set filled by
        // addToSet; it never reads any store.
        return isInSet(positionID);
    }
}
