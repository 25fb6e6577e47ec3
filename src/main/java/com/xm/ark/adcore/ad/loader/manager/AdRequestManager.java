package com.xm.ark.adcore.ad.loader.manager;

import android.text.TextUtils;

import com.xm.ark.adcore.ad.data.AutoStrategyHolder;
import com.xm.ark.adcore.ad.data.BidLevelConfig;
import com.xm.ark.adcore.ad.loader.cache.AdCacheManager;

/**
 * The auto-strategy maths: which table (bid level) of the stored auto-strategies a price falls in,
 * and the price items and unit configs that carry it to the statistics.
 */
public final class AdRequestManager {

    private AdRequestManager() {
    }

    /** The level of a loaded ad's eCPM in a strategy. */
    public static class StrategyResult {
        public String bidSourceId;
        public String sourceId;
        public double bidPrice;
        public String strategyVersion;
        public AutoStrategyHolder.AutoStrategyTable strategyTable;
    }

    /** A price of the config (per source) with its bid level. */
    public static class PriceItem extends UnitConfig {
        public String key;
        public String scene;
        public String sourceName;
        public BidLevelConfig.BidLevel bidInfo;

        /** An item without a bid level: the highest and the average price of the config. */
        public static PriceItem create(String scene, double maxPrice, double avgPrice, String key) {
            PriceItem item = new PriceItem();
            item.scene = scene;
            item.key = key;
            item.price = maxPrice;
            item.avgPrice = avgPrice;
            item.sourceName = key;
            item.bidSourceId = key;
            item.bidPrice = maxPrice;
            return item;
        }
    }

    /** The price config of one ad unit (source). */
    public static class UnitConfig extends AutoStrategyManager.AutoStrategyResult {
        public String source;
        public double price;
        public double avgPrice;
        public String tag;

        public static UnitConfig create(String source, double price, double avgPrice, String tag) {
            UnitConfig config = new UnitConfig();
            config.source = source;
            config.price = price;
            config.avgPrice = avgPrice;
            config.tag = tag;
            config.bidSourceId = source;
            config.bidPrice = price;
            return config;
        }
    }

    /** The strategy and table whose price range holds {@code price} for {@code source}, or null. */
    private static Object[] findTable(String version, double price, String source) {
        AutoStrategyHolder holder = AdCacheManager.loadAdData();
        if (holder == null || holder.getAutoStrategies() == null) {
            return null;
        }
        for (AutoStrategyHolder.AutoStrategy strategy : holder.getAutoStrategies()) {
            if (!TextUtils.isEmpty(version) && !version.equals(strategy.getAutoStrategyId())) {
                continue;
            }
            if (strategy.getAdAutoStrategyTables() == null) {
                continue;
            }
            for (AutoStrategyHolder.AutoStrategyTable table : strategy.getAdAutoStrategyTables()) {
                boolean platformOk = source == null || table.getAdPlatforms() == null
                        || table.getAdPlatforms().isEmpty() || table.getAdPlatforms().contains(source);
                if (platformOk && price >= table.getBidPriceLow() && price < table.getBidPriceHigh()) {
                    return new Object[]{strategy, table};
                }
            }
        }
        return null;
    }

    /** The level of an ad's eCPM in the strategy {@code version} (any strategy when it is empty). */
    public static StrategyResult calculateStrategy(String version, double ecpm, String source) {
        StrategyResult result = new StrategyResult();
        result.sourceId = source;
        result.bidSourceId = source;
        result.bidPrice = ecpm;
        result.strategyVersion = version;
        Object[] found = ecpm < 0 ? null : findTable(version, ecpm, source);
        if (found != null) {
            result.strategyVersion = ((AutoStrategyHolder.AutoStrategy) found[0]).getAutoStrategyId();
            result.strategyTable = (AutoStrategyHolder.AutoStrategyTable) found[1];
        }
        return result;
    }

    /** The item of a config price with its bid level; null when no stored strategy holds the price. */
    public static PriceItem createPriceItem(String scene, double price, String key) {
        Object[] found = findTable(null, price, null);
        if (found == null) {
            return null;
        }
        AutoStrategyHolder.AutoStrategyTable table = (AutoStrategyHolder.AutoStrategyTable) found[1];
        PriceItem item = PriceItem.create(scene, price, price, key);
        item.autoStrategyVersion = ((AutoStrategyHolder.AutoStrategy) found[0]).getAutoStrategyId();
        item.bidInfo = BidLevelConfig.BidLevel.of(table);
        item.bidLevel = item.bidInfo;
        return item;
    }

    /** Whether auto-strategy tables are stored, so the placement can bid by them. */
    public static boolean hasAutoConfig(String placementId) {
        return AdCacheManager.hasAdDataCache();
    }

    /** Whether an ad unit's config works by auto-strategy. */
    public static boolean isUnitAutoConfig(Object adConfig) {
        return adConfig != null && AdCacheManager.hasAdDataCache();
    }
}
