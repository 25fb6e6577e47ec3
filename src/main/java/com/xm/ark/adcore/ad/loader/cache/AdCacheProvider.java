package com.xm.ark.adcore.ad.loader.cache;

/**
 * The cache pools by their role: the normal (per position) pool and the ad-code share pool.
 */
public final class AdCacheProvider {

    private AdCacheProvider() {
    }

    /** The normal pool, a {@link SharePoolBidCache}. */
    public static AdCacheOperator getNormalCache() {
        return BaseAdCache.getStrategy();
    }

    /** The ad-code share pool, a {@link SharePoolCache}. */
    public static BiddingCacheOperate getSharePoolCache() {
        return BaseAdCache.getPolicy();
    }
}
