/*
 * Keeps per-position load times and configured per-platform impression limits in static maps
 * shared by all callers in the process. loadImpressionLimits rebuilds the limits from global
 * config, keyed by ad position type and then by platform. getImpressionLimit resolves the limit in
 * seconds for a loader, or null when no rule applies. recordLoadTime stamps a position, and
 * isWithinCacheTime compares the time elapsed since that stamp with the limit. Times use
 * SystemClock.elapsedRealtime, so wall-clock changes do not affect them.
 */
package com.xm.ark.adcore.ad.loader;

import android.os.Build;
import android.os.SystemClock;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;

import java.util.HashMap;
import java.util.Map;

/**
 * 单源广告曝光限制
 */
public class ImpressionLimitManager {

    /**
     * Position id mapped to the elapsedRealtime of its last recorded load; each new record
     * overwrites the old one.
     */
    private static final Map<String, Long> loadTimes = new HashMap<>();
    /**
     * Position type, as a decimal string, mapped to platform source type and then to that
     * platform's limit.
     */
    private static final Map<String, Map<String, GlobalConfigBean.PlatformLimit>> limitsByPosition = new HashMap<>();
    private static final String TAG = StringDecoder.decode("");

    public static boolean isWithinCacheTime(AdLoader loader) {
        // A position with no recorded load time is never within the cache time.
        Long loadTime = loadTimes.get(loader.getPositionId());
        long delta = -1;
        long cacheTime = 0;
        boolean isValidExpiration = false;
        if (loadTime == null) {
            StringDecoder.decode("");
            loader.getSceneAdId();
            StringDecoder.decode("");
            loader.getPositionId();
            StringDecoder.decode("");
            loader.getPositionType();
            StringDecoder.decode("");
            if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
            return false;
        }
        // A null limit leaves cacheTime at 0, so the check only passes when no time has elapsed
        // since the load.
        Integer seconds = getImpressionLimit(loader, true);
        if (seconds != null) {
            // The limit is converted from seconds to milliseconds; a limit of 30 gives 30000.
            cacheTime = (long) seconds * 1000;
        }
        delta = SystemClock.elapsedRealtime() - loadTime;
        // Example: with a 30 s limit, a load 12000 ms ago gives 12000 <= 30000, so true; at 31000
        // ms it is false. The bound is inclusive.
        if (delta <= cacheTime) {
            isValidExpiration = true;
        }
        StringDecoder.decode("");
        loader.getSceneAdId();
        StringDecoder.decode("");
        loader.getPositionId();
        StringDecoder.decode("");
        loader.getPositionType();
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return isValidExpiration;
    }

    public static void loadImpressionLimits(GlobalConfigBean config) {
        StringDecoder.decode("");
        // Old limits are dropped even when the new config has none, so a null impressionLimits
        // list disables every limit.
        limitsByPosition.clear();
        if (config.impressionLimits != null) {
            for (GlobalConfigBean.ImpressionLimit limit : config.impressionLimits) {
                Map<String, GlobalConfigBean.PlatformLimit> map = new HashMap<>();
                for (GlobalConfigBean.PlatformLimit data : limit.platformLimits) {
                    // When a platform is listed twice, the later entry replaces the earlier one.
                    map.put(data.limitedPlatform, data);
                }
                StringDecoder.decode("");
                // A repeated position type likewise replaces the earlier map.
                limitsByPosition.put(limit.adPositionType, map);
            }
        }
    }


    /**
     * printLog controls only the logging calls; the result is the same either way.
     */
    public static Integer getImpressionLimit(AdLoader loader, boolean printLog) {
        Integer result = null;
        // An empty table returns null before the loader's type or source is read.
        boolean isEmpty = limitsByPosition.size() == 0;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        if (isEmpty) {
            if (printLog) {
                StringDecoder.decode("");
                loader.getSceneAdId();
                StringDecoder.decode("");
                loader.getPositionId();
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return result;
        }

        // The int type is converted to its decimal string, so config keys must match it exactly;
        // type 3 looks up "3".
        String positionType = String.valueOf(loader.getPositionType());
        String platform = loader.getSource().getSourceType();

        // Bidding or multilevel loaders count as one mode for the limitedBidding check below.
        boolean isBidOrAggMode = loader.isBiddingMode() || loader.isMultilevelMode();

        Map<String, GlobalConfigBean.PlatformLimit> platformLimits = limitsByPosition.get(positionType);
        // An unknown or empty position type yields null.
        if (platformLimits == null || platformLimits.size() == 0) {
            if (printLog) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                loader.getSceneAdId();
                StringDecoder.decode("");
                loader.getPositionId();
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
        } else {
            // The platform key is the loader source's type string.
            GlobalConfigBean.PlatformLimit limit = platformLimits.get(platform);
            if (limit == null) {
                if (printLog) {
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                    loader.getSceneAdId();
                    StringDecoder.decode("");
                    loader.getPositionId();
                }
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    System.out.println("i am a java");
                }
            } else {
                // Bidding or multilevel loaders are exempt unless the platform rule sets
                // limitedBidding; other loaders always get the limit.
                if (!limit.limitedBidding && isBidOrAggMode) {
                    // 竞价/聚合模式下，且针对该渠道未配置竞胜模式下曝光限制
                    if (printLog) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        loader.getSceneAdId();
                        StringDecoder.decode("");
                        loader.getPositionId();
                    }
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                } else {
                    if (printLog) {
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        StringDecoder.decode("");
                        loader.getSceneAdId();
                    }
                    Integer limitTime = limit.limitedTime;
                    if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                        System.out.println("code to eat roast chicken");
                    }
                    // limitedTime is returned as configured and may itself be null.
                    result = limitTime;
                }
            }
        }
        return result;
    }

    public static void recordLoadTime(AdLoader loader) {
        String positionId = loader.getPositionId();
        // The stamp is taken from elapsedRealtime to match the clock isWithinCacheTime compares
        // against.
        loadTimes.put(positionId, SystemClock.elapsedRealtime());
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public static boolean hasImpressionLimit(AdLoader loader) {
        // Uses the same resolution without logging; any non-null limit counts.
        boolean hasLimit = getImpressionLimit(loader, false) != null;
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return hasLimit;
    }
}
