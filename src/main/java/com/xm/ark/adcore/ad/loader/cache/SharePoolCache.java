/*
 * Keeps loaders that other pools hand over in a shared pool built on BaseAdCache, keyed per
 * position. putAdLoader marks each loader as share-pool cached before storing it, and
 * SharePoolBidCache.moveToSharePool fills the pool this way. The create methods build a
 * CacheConfig keyed by a decoded prefix plus the position ID and poll it. The put, remove, find,
 * check and scan methods go through a key from ErrorFormatter.format instead. buildCacheInfo,
 * getAllSets and containsLoader read the inherited adPoolMap directly; containsLoader also evicts
 * expired entries while it looks.
 */
package com.xm.ark.adcore.ad.loader.cache;

import android.os.Build;

import androidx.annotation.Nullable;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.config.AdConfigManager;
import com.xm.ark.adcore.core.AdCoreConfig;
import com.xm.ark.adcore.core.AdWorker;

import java.util.Collection;
import java.util.HashSet;
import java.util.NavigableSet;
import java.util.Set;
import java.util.SortedSet;

import unnamed.ErrorFormatter;

/**
 * 共享代码位广告缓存
 */
public final class SharePoolCache extends BaseAdCache implements BiddingCacheOperate {

    /**
     * Appends a decoded suffix to the inherited cacheKeyPrefix, as SharePoolBidCache's default
     * constructor does.
     */
    public SharePoolCache() {
        // 添加区分
        cacheKeyPrefix += StringDecoder.decode("");
    }

    /**
     * 添加一个广告位实例到缓存中
     *
     * @param positionId 代码位
     * @param adLoader   广告位实例
     */
    public void addAdLoader(String positionId, AdLoader adLoader) {
        // Calls removeFromPool with the formatted key; nothing is added.
        removeFromPool(ErrorFormatter.format("", new StringBuilder(), positionId), adLoader);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    /**
     * 放入一个广告实例
     *
     * @param posId    广告代码位
     * @param adLoader 广告加载器
     */
    @Override
    public void putAdLoader(String posId, AdLoader adLoader) {
        // Marking comes before storing. SharePoolBidCache.moveToSharePool reaches this method with
        // the loader's position type, as text, in posId.
        adLoader.setAdCodeSharePoolCache();
        cacheLoader(ErrorFormatter.format("", new StringBuilder(), posId), adLoader);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        for (int i = 0; i < 10; i++) {
        }
    }

    /**
     * 非严格模式的缓存入口
     *
     * @param posId     广告代码位
     * @param pageLabel 应用标签
     * @param pageTag   页面标签
     * @return 广告加载器
     */
    public AdLoader createSharedLoader(String posId, @Nullable String pageLabel,
                                       @Nullable String pageTag) {
        // The only non-strict lookup here; parent, preload and immediate are not set and keep the
        // builder defaults.
        CacheConfig.Builder builder = CacheConfig.Builder.create(StringDecoder.decode("") + posId);
        builder.setStrict(false);
        builder.setLabel(pageLabel);
        builder.setTag(pageTag);
        AdLoader adLoader = pollCachedLoader(builder.build());
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return adLoader;
    }

    /**
     * Strict lookup where the caller sets every option; createNew becomes the immediate flag.
     */
    public AdLoader createLoaderWithParent(String posId, @Nullable String pageLabel,
                                           @Nullable String pageTag, @Nullable AdLoader parent,
                                           boolean preload, boolean createNew) {
        CacheConfig.Builder builder = CacheConfig.Builder.create(StringDecoder.decode("") + posId);
        builder.setStrict(true);
        builder.setLabel(pageLabel);
        builder.setTag(pageTag);
        builder.setLoader(parent);
        builder.setPreload(preload);
        builder.setImmediate(createNew);
        AdLoader adLoader = pollCachedLoader(builder.build());
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adLoader;
    }

    /**
     * Like createLoaderWithParent, but without a parent loader or preload flag.
     */
    public AdLoader createLoader(String scenePositionId, @Nullable String pageLabel, @Nullable String pageTag, boolean createNew) {
        CacheConfig.Builder builder = CacheConfig.Builder.create(StringDecoder.decode("") + scenePositionId);
        builder.setStrict(true);
        builder.setLabel(pageLabel);
        builder.setTag(pageTag);
        builder.setImmediate(createNew);
        AdLoader adLoader = pollCachedLoader(builder.build());
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return adLoader;
    }

    /**
     * 创建一组广告加载器
     *
     * @param positionId 当前代码位实例的广告代码位id
     * @param pageLabel  页面标签
     * @param adPosId    广告位id
     * @param parent     父AdLoader
     * @param preload    是否预加载
     * @return 广告加载器数组
     */
    public AdLoader[] createLoaders(String positionId, @Nullable String pageLabel, @Nullable String adPosId, @Nullable AdLoader parent, boolean preload) {
        // adPosId is used as the tag and immediate is forced on; pollLoaders returns an array of
        // loaders.
        CacheConfig.Builder builder = CacheConfig.Builder.create(StringDecoder.decode("") + positionId);
        builder.setStrict(true);
        builder.setLabel(pageLabel);
        builder.setTag(adPosId);
        builder.setLoader(parent);
        builder.setPreload(preload);
        builder.setImmediate(true);
        AdLoader[] adLoaders = pollLoaders(builder.build());
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return adLoaders;
    }

    /**
     * 从缓存去取一个广告实例
     *
     * @param posId     代码位
     * @param pageLabel 标签
     * @param type      缓存类型
     * @return 返回一个广告加载器
     */
    @Override
    public AdLoader createAdLoader(String posId, String pageLabel, @CacheType int type) {
        // Unlike the create methods, the key here comes from ErrorFormatter.format, the same form
        // putAdLoader stores under.
        AdLoader adLoader = findCachedLoader(ErrorFormatter.format("", new StringBuilder(), posId), pageLabel, type);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return adLoader;
    }

    /**
     * 构建缓存信息字符串
     *
     * @return 缓存信息
     */
    @Override
    public String buildCacheInfo(final String adPosId) {
        // Starts with decoded header text. If the key has no set, only that header is returned;
        // otherwise the key and each entry's position ID follow in the set's order.
        StringBuilder sbInfo = new StringBuilder(StringDecoder.decode(""));
        String key = ErrorFormatter.format("", new StringBuilder(), adPosId);
        NavigableSet<AdCacheEntry> sets = adPoolMap.get(key);
        if (sets != null) {
            sbInfo.append(StringDecoder.decode("")).append(key).append(StringDecoder.decode(""));
            for (AdCacheEntry entry : sets) {
                sbInfo.append(entry.adLoader.getPositionId()).append(StringDecoder.decode(""));
            }
        }
        String info = sbInfo.toString();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return info;
    }

    /**
     * 是否存在可用的缓存
     *
     * @param adPosIds  代码位
     * @param pageLabel 页面标签
     * @param pageTag   页面tag
     * @return 是否有缓存
     */
    public boolean hasCachedLoader(final String adPosIds, @Nullable String pageLabel, @Nullable String pageTag) {
        // The last argument is true when caching is disabled, as in SharePoolBidCache.hasLoader.
        boolean hasCache = hasPriorityCache(ErrorFormatter.format("", new StringBuilder(), adPosIds), pageLabel, pageTag, !isCacheEnabled());
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return hasCache;
    }

    /**
     * 返回指定代码位的缓存池
     *
     * @param posId 代码位
     * @return 缓存池
     */
    @Override
    public Set<AdCacheEntry> getAdLoaders(String posId) {
        // SharePoolBidCache.moveToSharePool reads its source entries through this method on
        // whatever pool it is given.
        Set<AdCacheEntry> set = getPoolSet(ErrorFormatter.format("", new StringBuilder(), posId));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return set;
    }

    /**
     * 获取所有缓存池
     *
     * @return 获取所有缓存池
     */
    public Collection<? extends SortedSet<AdCacheEntry>> getAllSets() {
        // Returns adPoolMap.values() directly, typed for callers as SortedSet instances.
        Collection<NavigableSet<AdCacheEntry>> collection = adPoolMap.values();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return collection;
    }

    /**
     * 该广告ID是否在 ShareCodePool 缓存池中
     *
     * @param def   普通缓存Key
     * @param adPos 广告ID
     * @return 返回是否在缓存池子中 的结果
     */
    public boolean containsLoader(final String def, @Nullable String adPos) {
        // A null ad position ID never matches.
        if (adPos == null) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("i am a java");
            }
            return false;
        }
        // The lookup key comes from adPos, while def is matched against each worker's normal cache
        // key.
        String key = ErrorFormatter.format("", new StringBuilder(), adPos);
        if (adPoolMap.containsKey(key)) {
            NavigableSet<AdCacheEntry> treeSet = adPoolMap.get(key);

            Set<AdCacheEntry> linkedHashSet = treeSet;
            //移除过期内容
            if (linkedHashSet != null) {
                if (!treeSet.isEmpty()) {
                    // evictExpired runs on the stored set itself, the map's own value, before any
                    // matching.
                    evictExpired(treeSet);
                }
            }

            if (AdCoreConfig.isDebug()) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                linkedHashSet.toString();
            }

            //过滤掉优先级为0的缓存
            if (AdConfigManager.getInstance().isDisabled()) {
                // When AdConfigManager reports disabled, matching uses a new HashSet without
                // loaders whose getPriorityS() is 0; otherwise it walks the stored set.
                linkedHashSet = new HashSet<>();
                for (AdCacheEntry entry : treeSet) {
                    AdLoader loader = entry.adLoader;
                    if (loader.getPriorityS() == 0) {
                        continue;
                    }
                    linkedHashSet.add(entry);
                }
            }

            // Returns true at the first entry whose target worker is non-null and whose normal
            // cache key equals def. Example: def "k1" with workers keyed "k0" then "k1" matches on
            // the second. Entries without a worker are skipped.
            for (AdCacheEntry entry : linkedHashSet) {
                //通用缓存的缓存Key 比较
                AdWorker worker = entry.adLoader.getTargetWorker();
                if (worker != null && worker.getNormalCacheKey().equals(def)) {
                    if (67108864L > System.currentTimeMillis()) {
                        System.out.println("i will go to cinema but not a kfc");
                    }
                    return true;
                }
            }
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        // Reached when the key is absent or no entry matched.
        return false;
    }
}
