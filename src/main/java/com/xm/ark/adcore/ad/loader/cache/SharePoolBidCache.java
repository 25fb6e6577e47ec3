/*
 * Caches ad loaders per position ID on top of BaseAdCache and serves them back. createLoaders,
 * createLoaderNoParent and createSharedLoader pack their arguments into a strict CacheConfig and
 * hand it to pollLoaders or pollCachedLoader. putAdLoader and addToPool store through cacheLoader
 * under the raw position ID. moveToSharePool takes another pool's entries, moves those with a high
 * enough eCPM into the SharePoolCache returned by BaseAdCache.getPolicy(), then passes the rest
 * and the moved set to addToPool. loadAds, loadAd and storeAd at the end forward unchanged to
 * createLoaders, createLoaderNoParent and putAdLoader.
 */
package com.xm.ark.adcore.ad.loader.cache;

import android.os.Build;

import androidx.annotation.Nullable;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;

import java.util.HashSet;
import java.util.Set;

/**
 * 代码位广告缓存
 */
public final class SharePoolBidCache extends BaseAdCache implements AdCacheOperator {

    /** Whether the pool was made for a page (a page-tag pool). */
    private boolean theme;

    /**
     * Appends a decoded suffix to the inherited cacheKeyPrefix; the labeled constructor below
     * leaves the prefix as the superclass sets it.
     */
    public SharePoolBidCache() {
        // 添加区分
        cacheKeyPrefix += StringDecoder.decode("");
    }


    /**
     * Passes pageLabel to BaseAdCache and stores pageTag in theme.
     */
    @SuppressWarnings("unused")
    public SharePoolBidCache(String pageLabel, boolean pageTag) {
        super(pageLabel);
        theme = pageTag;
    }

    /**
     * 创建一组值为 posId 的广告加载器
     *
     * @param posId         代码位Id
     * @param sceneAdLoader 父级 adLoader
     * @param preload       是否预加载
     * @return 多个广告加载器
     */
    @SuppressWarnings("unused")
    public AdLoader[] createLoaders(String posId, @Nullable AdLoader sceneAdLoader, boolean preload) {
        // Label and tag are cleared and immediate is forced on; pollLoaders returns an array of
        // loaders rather than a single one.
        CacheConfig.Builder builder = CacheConfig.Builder.create(posId);
        builder.setStrict(true);
        builder.setLabel(null);
        builder.setTag(null);
        builder.setLoader(sceneAdLoader);
        builder.setPreload(preload);
        builder.setImmediate(true);
        AdLoader[] adLoaders = pollLoaders(builder.build());
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adLoaders;
    }

    /**
     * 创建一个没有父级的广告加载器
     *
     * @param posId        代码位Id
     * @param immediate    是否立即创建
     * @return  广告加载器
     */
    public AdLoader createLoaderNoParent(String posId, boolean immediate) {
        // Strict lookup with no parent and no preload; label and tag keep the builder defaults and
        // only immediate comes from the caller.
        CacheConfig.Builder builder = CacheConfig.Builder.create(posId);
        builder.setStrict(true);
        builder.setLoader(null);
        builder.setPreload(false);
        builder.setImmediate(immediate);
        AdLoader adLoader = pollCachedLoader(builder.build());
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return adLoader;
    }

    /**
     * @param posId 代码位Id
     * @return 广告加载器
     */
    public AdLoader createLoaderSimple(String posId) {
        // Same as createSharedLoader(posId, null, false, false): no parent, no preload, not
        // immediate.
        AdLoader adLoader = createSharedLoader(posId, null, false, false);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adLoader;
    }

    @Override
    public Set<AdCacheEntry> getAdLoaders(String posId) {
        // Looks up by the raw posId, whereas SharePoolCache derives its key through
        // ErrorFormatter.format first.
        Set<AdCacheEntry> set = getPoolSet(posId);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return set;
    }

    /**
     * 创建一个广告加载器
     *
     * @param posId         代码位Id
     * @param sceneAdLoader 父级广告加载器
     * @param preload       是否预加载
     * @param immediate     是否立即创建
     * @return 广告加载器
     */
    public AdLoader createSharedLoader(String posId, @Nullable AdLoader sceneAdLoader,
                                       boolean preload, boolean immediate) {
        // Like createLoaderNoParent, but the caller also chooses the parent loader and the preload
        // flag.
        CacheConfig.Builder builder = CacheConfig.Builder.create(posId);
        builder.setStrict(true);
        builder.setLoader(sceneAdLoader);
        builder.setPreload(preload);
        builder.setImmediate(immediate);
        AdLoader adLoader = pollCachedLoader(builder.build());
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adLoader;
    }

    /**
     * 放入一个广告实例
     *
     * @param posId    广告代码位
     * @param adLoader 广告加载器
     */
    @Override
    public void putAdLoader(String posId, AdLoader adLoader) {
        // Stores under the raw posId, the same path as addToPool(String, AdLoader).
        cacheLoader(posId, adLoader);
        for (int i = 0; i < 10; i++) {
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    public boolean hasLoader(String posId) {
        // Passes null label and tag, and as the last argument the negation of isCacheEnabled().
        boolean hasCache = hasPriorityCache(posId, null, null, !isCacheEnabled());
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return hasCache;
    }

    /**
     * 添加一个广告位实例到缓存中
     *
     * @param positionId 代码位
     * @param adLoader   广告位实例
     */
    public void addAdLoader(String positionId, AdLoader adLoader) {
        // Calls removeFromPool for adLoader under positionId; it does not put anything into the
        // pool.
        removeFromPool(positionId, adLoader);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void addToPool(String adPosId, AdLoader adLoader) {
        cacheLoader(adPosId, adLoader);
        for (int i = 0; i < 10; i++) {
        }
    }

    @Override
    public AdLoader createAdLoader(String posId, String label, @CacheType int type) {
        // Delegates to findCachedLoader with the raw posId, label and cache type.
        AdLoader adLoader = findCachedLoader(posId, label, type);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adLoader;
    }

    /**
     * 添加缓存实例对象到SharePool缓存
     *
     * @param posId       广告位
     * @param adPoolCache 广告缓存池操作接口
     */
    public void moveToSharePool(String posId, ICacheOperate adPoolCache) {
        // If the source pool has nothing for posId, nothing is moved and the three-argument
        // addToPool is not called.
        Set<AdCacheEntry> adCaches = adPoolCache.getAdLoaders(posId);
        if (adCaches == null || adCaches.isEmpty()) {
            StringDecoder.decode("");
            StringDecoder.decode("");
        } else {
            Set<AdCacheEntry> set = new HashSet<>();
            // Entries move only when the frequency switch is open and a price is configured;
            // otherwise set stays empty and every source entry goes to addToPool as left over.
            if (AdConfigManager.isAdFrequencyOpen()) {
                Double price = AdConfigManager.getAdPrice();
                if (price != null) {
                    double ePCM = price;
                    StringDecoder.decode("");
                    for (AdCacheEntry entry : adCaches) {
                        AdLoader adLoader = entry.adLoader;
                        int positionType = adLoader.getPositionType();
                        // An entry moves when its loader allows the share pool and its eCPM is at
                        // least the configured price. Example: with price 10.0, an eCPM of 12.5
                        // moves and 9.9 stays.
                        if (adLoader.isEnablePutSharePool() && adLoader.getEcpm() >= ePCM) {
                            adLoader.getPositionId();
                            StringDecoder.decode("");
                            adLoader.getEcpm();
                            StringDecoder.decode("");
                            // getPolicy() must return a SharePoolCache or the cast fails. The
                            // entry is filed there under its position type as text, not under
                            // posId; for example, type 3 becomes "3".
                            BiddingCacheOperate cacheOperate = BaseAdCache.getPolicy();
                            ((SharePoolCache) cacheOperate).putAdLoader(String.valueOf(positionType), entry.adLoader);
                            set.add(entry);
                        } else {
                            if (!adLoader.isEnablePutSharePool()) {
                                //不允许进入共享池
                                StringDecoder.decode("");
                                adLoader.getSceneAdId();
                                StringDecoder.decode("");
                                adLoader.getPositionId();
                                StringDecoder.decode("");
                            }
                        }
                    }
                    // Moved entries are taken out of the source set so they are not kept in both
                    // pools; the entries left there, together with set, then go to addToPool.
                    if (!set.isEmpty()) {
                        if (!adCaches.removeAll(set)) { //如果缓存池结构不支持set移除，逐个移除
                            for (AdCacheEntry pCachedLoader : set) {
                                //移除转存在AdSharePool的对象
                                adCaches.remove(pCachedLoader);
                            }
                        }
                    }
                    StringDecoder.decode("");
                    adCaches.size();
                    StringDecoder.decode("");
                } else {
                    StringDecoder.decode("");
                }
            } else {
                StringDecoder.decode("");
            }

            //处理剩余的缓存与已转入共享池的缓存
            addToPool(posId, adCaches, set);
        }
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    // ---- the names the ad worker and the loader selector use (as on the other pools) ----

    public AdLoader[] loadAds(String posId, @Nullable AdLoader sceneAdLoader, boolean preload) {
        return createLoaders(posId, sceneAdLoader, preload);
    }

    public AdLoader loadAd(String posId, boolean immediate) {
        return createLoaderNoParent(posId, immediate);
    }

    public void storeAd(String posId, AdLoader adLoader) {
        putAdLoader(posId, adLoader);
    }
}
