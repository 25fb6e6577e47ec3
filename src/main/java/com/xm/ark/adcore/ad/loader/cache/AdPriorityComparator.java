/*
 * Ranks cached ad entries for one scene ID and ad position ID, returning -1 when o1 should come
 * first and 1 when o2 should. A loader matching the scene ID beats one that doesn't. When neither
 * matches the scene, a loader matching the position ID wins. Any remaining tie goes to the entry
 * whose caching started earlier. It never returns 0, because equal start times give 1.
 */
package com.xm.ark.adcore.ad.loader.cache;

import com.xm.ark.adcore.ad.loader.AdLoader;

import java.util.Comparator;

/**
 * 广告缓存池决策器。
 *
 */
public final class AdPriorityComparator implements Comparator<AdCacheEntry> {

    public final String sceneAdId;
    public final String adPosId;

    /**
     * 广告优先级决策器
     *
     * @param sceneAdID 应用场景广告ID
     * @param adPosId   代码位ID
     */
    public AdPriorityComparator(String sceneAdID, String adPosId) {
        this.sceneAdId = sceneAdID;
        this.adPosId = adPosId;
    }

    /**
     * 优先级算法
     * <pre>
     *          场景匹配: 仅一方携带指定场景ID时，携带者更优；两者都携带时，按时间戳对比
     *          广告ID匹配: 两者都不携带指定场景ID时，仅一方携带指定广告位ID则携带者更优
     *          剩下的比较，采用时间戳对比，开始缓存时间越早的广告越优先
     * </pre>
     *
     * @param o1 上个广告
     * @param o2 接着的广告
     * @return {@code -1} 上个广告更优
     * <p>{@code 1} 接着的广告更优
     */
    @Override
    public final int compare(AdCacheEntry o1, AdCacheEntry o2) {
        final String sId = sceneAdId, adId = adPosId;
        AdLoader adLoader1 = o1.adLoader;
        AdLoader adLoader2 = o2.adLoader;

        // getSceneAdId() is called without a null check, unlike getAdPosId() below. Example: o1
        // matches and o2 doesn't, so 1 - 0 = 1, the method returns -1 and o1 ranks first.
        int sc1 = adLoader1.getSceneAdId().equals(sId) ? 1 : 0;
        int sc2 = adLoader2.getSceneAdId().equals(sId) ? 1 : 0;
        int sResult = sc1 - sc2;
        if (sResult != 0) {
            return sResult > 0 ? -1 : 1;
        }
        if (sc1 == 1) {
            return o1.getCacheStartTime() < o2.getCacheStartTime() ? -1 : 1;
        }

        int ac1 = adLoader1.getAdPosId() != null && adLoader1.getAdPosId().equals(adId) ? 1 : 0;
        int ac2 = adLoader2.getAdPosId() != null && adLoader2.getAdPosId().equals(adId) ? 1 : 0;
        sResult = ac1 - ac2;
        if (sResult != 0) {
            return sResult > 0 ? -1 : 1;
        }
        return o1.getCacheStartTime() < o2.getCacheStartTime() ? -1 : 1;
    }
}
