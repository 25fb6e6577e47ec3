/*
 * Wraps an ad loader as a cache entry, records when it entered the cache on the
 * SystemClock.elapsedRealtime clock, and decides expiry and sort order from the loader's priority,
 * ecpm, weight and pool flags. The start time is pushed into the loader through setCacheTime,
 * which lets isCacheValid later rebuild an entry from the loader alone and run the same isExpired
 * rules. isExpired picks a timeout, usually the loader's own minutes, but a priority-zero loader
 * may use the configured bid timeout and then be re-judged against its own minutes once a worker
 * confirms the load succeeded.
 */
package com.xm.ark.adcore.ad.loader.cache;

import android.os.SystemClock;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.core.AdWorker;
import com.quavafen.callshow.StringDecoder;

import java.util.concurrent.TimeUnit;

/**
 * 缓存对象，包含广告加载器、缓存key、缓存开始时间及使用状态
 */
public class AdCacheEntry implements Comparable {
    public final AdLoader adLoader;
    private final String cacheKey;
    /**
     * Start time in elapsedRealtime milliseconds; every age here is SystemClock.elapsedRealtime
     * minus this value, so callers must pass a time from that same clock.
     */
    private final long cacheStartTime;
    /**
     * False until a caller marks the entry through setUsed.
     */
    private boolean used;

    /**
     * The expire argument is stored as the start timestamp and also written to the loader, so
     * isCacheValid can recreate an equivalent entry from the loader alone.
     */
    private AdCacheEntry(AdLoader adLoader, long expire) {
        this.adLoader = adLoader;
        this.cacheStartTime = expire;//缓存开始时间;

        // 同步对象缓存开始时间
        adLoader.setCacheTime(expire);
        // 缓存是否被使用
        this.used = false;

        // The key is a fixed prefix followed by the loader's scene ad id, so loaders with the same
        // scene ad id get the same key.
        cacheKey = StringDecoder.decode("") + adLoader.getSceneAdId();
    }

    public static AdCacheEntry create(AdLoader adLoader, long expire) {
        return new AdCacheEntry(adLoader, expire);
    }

    /**
     * 检查当前广告缓存是否已过期，未设置缓存时间时返回 false
     */
    public static boolean isCacheValid(AdLoader adLoader) {
        // A cache time of 0 is treated as unset and yields false without checking expiry.
        if (adLoader.getCacheTime() == 0) {
            return false;
        }
        // Rebuilding an entry with the loader's stored time reuses isExpired, so the result is
        // true once that age has passed the chosen timeout.
        AdCacheEntry unCacheEntry =
                AdCacheEntry.create(adLoader, adLoader.getCacheTime());

        return unCacheEntry.isExpired();
    }

    /**
     * 判断是否是优先级为0 的广告，如 bid广告
     */
    private boolean isPriorityZero(AdLoader adLoader) {
        // A null loader counts as not priority zero.
        return null != adLoader && 0 == adLoader.getPriorityS();
    }

    @Override
    public int compareTo(Object o) {
        // The cast is unchecked; comparing with anything other than an AdCacheEntry throws
        // ClassCastException.
        return compareEntries((AdCacheEntry) o);
    }

    public long getRemainingCacheTime() {
        long elapsedTime = SystemClock.elapsedRealtime() - cacheStartTime;

        // Uses the loader's own expire minutes, never the bid timeout isExpired may pick, and
        // floors at 0: with 30 minutes and 10 minutes elapsed it returns 1,200,000 ms; after 40
        // minutes it returns 0.
        return Math.max(0L, adLoader.getCacheExpireTime() * 60L * 1000L - elapsedTime);
    }

    //缓存过期策略
    public boolean isExpired() {
        boolean isPriorityZero = isPriorityZero(adLoader);
        int cacheExpireTime;
        // The bid timeout applies only when the loader is priority zero and the config manager
        // reports isDisabled; with no AdCacheManager config the loader's own minutes are used
        // instead.
        if (isPriorityZero && AdConfigManager.getInstance().isDisabled()) {
            // 优先级为0的广告使用配置中的 bidCacheTimeMinute 作为缓存时长
            cacheExpireTime = AdCacheManager.getConfig() != null ? AdCacheManager.getConfig().bidCacheTimeMinute : adLoader.getCacheExpireTime();
        } else {
            cacheExpireTime = adLoader.getCacheExpireTime();
        }

        long currentTime = SystemClock.elapsedRealtime();
        long l = currentTime - cacheStartTime;
        // Expired as soon as the age reaches the timeout (>=), so a timeout of 0 minutes makes any
        // non-negative age expired.
        boolean isSelfCacheExpired = l >= TimeUnit.MINUTES.toMillis(cacheExpireTime);
        // 以下调用的结果未被使用
        StringDecoder.decode("");
        adLoader.getSceneAdId();
        StringDecoder.decode("");
        adLoader.getPositionId();
        StringDecoder.decode("");
        Integer.toHexString(hashCode());
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");
        StringDecoder.decode("");

        AdWorker adWorker = adLoader.getTargetWorker();
        // A priority-zero entry past its chosen timeout gets a second check: if a worker confirms
        // the loader loaded successfully, expiry is judged again against the loader's own minutes.
        if (isSelfCacheExpired && isPriorityZero) {
            boolean isLoadSuccess = false;
            // In these preload and pool modes the target worker is not consulted; only the
            // show-cache worker can confirm success, and without one the load counts as failed.
            if (adWorker == null ||
                    adWorker.isPushCacheMode() || adWorker.isStartPreLoadMode() || adWorker.isPreloadAfterImpressionMode() ||
                            adWorker.isCacheHighEcpmMode() || adWorker.isFillHighEcpmPoolMode()) {
                /*
                 * worker 为空，或处于推送缓存、启动预加载、展示后预加载、高价缓存、填充高价池模式时，
                 * 判断 {@link AdLoader#getShowCacheAdWorker()} 是否加载成功
                 */

                isLoadSuccess = adLoader.getShowCacheAdWorker() != null && adLoader.getShowCacheAdWorker().isSuccessLoader(adLoader);
                StringDecoder.decode("");
            } else {
                /*
                优先使用 showCacheAdWorker，没有时使用 targetWorker 判断是否加载成功
                 */
                AdWorker showCacheWorker;
                if (adLoader.getShowCacheAdWorker() != null) {
                    showCacheWorker = adLoader.getShowCacheAdWorker();
                } else {
                    showCacheWorker = adLoader.getTargetWorker();
                }
                isLoadSuccess = showCacheWorker != null && showCacheWorker.isSuccessLoader(adLoader);
                StringDecoder.decode("");
            }
            // Example: bid timeout 10, loader timeout 30, age 15 minutes; the first check says
            // expired, but a confirmed load re-judges against 30 and returns false.
            if (isLoadSuccess) {
                //加载成功时按 adLoader 自身的缓存时长判断是否过期
                boolean isExpired = l >= TimeUnit.MINUTES.toMillis(adLoader.getCacheExpireTime());

                StringDecoder.decode("");
                adLoader.getSceneAdId();
                StringDecoder.decode("");
                adLoader.getPositionId();
                StringDecoder.decode("");
                StringDecoder.decode("");
                return isExpired;
            } else {
                StringDecoder.decode("");
                adLoader.getSceneAdId();
                StringDecoder.decode("");
                adLoader.getPositionId();
                StringDecoder.decode("");
                StringDecoder.decode("");
                return isSelfCacheExpired;
            }
        } else if (isSelfCacheExpired) {
            StringDecoder.decode("");
            adLoader.getSceneAdId();
            StringDecoder.decode("");
            adLoader.getPositionId();
            StringDecoder.decode("");
            StringDecoder.decode("");
            return isSelfCacheExpired;
        }
        return isSelfCacheExpired;
    }

    public boolean getUsed() {
        return used;
    }

    public long getCacheStartTime() {
        return cacheStartTime;
    }

    /**
     * 依据 adloader 比较entry
     */
    public int compareEntries(AdCacheEntry entry) {
        // A negative result means this entry sorts before the other one.
        AdLoader a = adLoader;
        AdLoader b = entry.adLoader;
        if (a == b) {
            return 0;
        }
        // Each of the three pool flags is true only when both loaders belong to that pool; mixed
        // pools fall through to the priority rules.
        boolean ahighEcpmCache = a.isAdCodeSharePoolCache() && b.isAdCodeSharePoolCache();
        boolean bhighEcpmCache = a.isHighEcpmPoolCache() && b.isHighEcpmPoolCache();
        boolean bottomAdPoolCache = a.isBottomAdPoolCache() && b.isBottomAdPoolCache();
        if (ahighEcpmCache || bhighEcpmCache || bottomAdPoolCache) {
            // Within a shared pool higher ecpm comes first (5 vs 3 gives -1); on equal ecpm the
            // earlier start time comes first, and equal start times give -1 rather than 0.
            if (a.getEcpm() > b.getEcpm()) {
                return -1;
            } else if (a.getEcpm() < b.getEcpm()) {
                return 1;
            }
            return cacheStartTime > entry.getCacheStartTime() ? 1 : -1;
        }
        // 任一广告优先级为0时，ecpm大的排在前面
        boolean isABidZero = isPriorityZero(a);
        boolean isBBidZero = isPriorityZero(b);

        // If either side is priority zero, higher ecpm wins before priority is compared; equal
        // ecpm falls through.
        if (isABidZero || isBBidZero) {
            if (a.getEcpm() > b.getEcpm()) {
                return -1;
            } else if (a.getEcpm() < b.getEcpm()) {
                return 1;
            }
        }
        // 优先级数值小的排在前面
        if (a.getPriorityS() < b.getPriorityS()) {
            return -1;
        } else if (a.getPriorityS() > b.getPriorityS()) {
            return 1;
        }


        // Lower weight sorts first, the same direction as priority.
        if (a.getWeightL() < b.getWeightL()) {
            return -1;
        }
        else if (a.getWeightL() > b.getWeightL()) {
            return 1;
        }
        // Last tie-break on the loaders' hash codes, so loaders with equal ranking still usually
        // get a non-zero order.
        return Integer.compare(a.hashCode(), b.hashCode());
    }

    public void setUsed(boolean used) {
        this.used = used;
    }

    @Override
    public String toString() {
        // Joins the loader's type, priority, weight, position id, source type and ecpm with the
        // target worker's normal cache key, or an empty string when there is no target worker;
        // getSource() must not return null here.
        return StringDecoder.decode("") +
                adLoader.getPositionType() +
                StringDecoder.decode("")
                + adLoader.getPriorityS() +
                StringDecoder.decode("") + adLoader.getWeightL() +
                StringDecoder.decode("") + adLoader.getPositionId() +
                StringDecoder.decode("") + adLoader.getSource().getSourceType() +
                StringDecoder.decode("") + adLoader.getEcpm() + '}' + StringDecoder.decode("") + (adLoader.getTargetWorker() == null ? "" : adLoader.getTargetWorker().getNormalCacheKey()) +
                StringDecoder.decode("");
    }
}
