/*
 * Keeps high-eCPM ad loaders in the per-key pools of BaseAdCache. Loaders enter through
 * putAdLoader or storeHighEcpmAd, which marks each loader for the high-eCPM pool and caches it
 * under a key normalised by ErrorFormatter.concat. They leave through the load methods, each of
 * which builds a CacheConfig and polls the base class, or through storeAd, which removes one.
 * cacheFrom copies another cache's entries in, getAllPools exposes every pool, and onPoolEmpty
 * takes no action.
 */
package com.xm.ark.adcore.ad.loader.cache;

import android.os.Build;

import androidx.annotation.Nullable;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.AdLoader;

import java.util.Collection;
import java.util.NavigableSet;
import java.util.Set;
import java.util.SortedSet;

import unnamed.ErrorFormatter;

/**
 * 瀑布流高价缓存
 */
public final class HighEcpmCache extends BaseAdCache implements WaterfallCacheOperate {

    /**
     * Extends the inherited cacheKeyPrefix with this cache's own part before any key is built.
     */
    public HighEcpmCache(){
        cacheKeyPrefix += StringDecoder.decode("");
    }

    /**
     * Label and tag in the config are cleared explicitly; strict and immediate are on, and preload
     * comes from the caller.
     */
    public AdLoader[] loadAds(String label, @Nullable AdLoader loader, boolean preload) {
        CacheConfig.Builder cacheBuilder = CacheConfig.Builder.create(StringDecoder.decode("") + label);
        cacheBuilder.setStrict(true);
        cacheBuilder.setLabel(null);
        cacheBuilder.setTag(null);
        cacheBuilder.setLoader(loader);
        cacheBuilder.setPreload(preload);
        cacheBuilder.setImmediate(true);
        AdLoader[] loaders = pollLoaders(cacheBuilder.build());
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return loaders;
    }

    /**
     * Single-loader poll with no reference loader and preload off; the caller chooses only the
     * immediate flag.
     */
    public AdLoader loadAd(String label, boolean isImmediate) {
        CacheConfig.Builder cacheBuilder = CacheConfig.Builder.create(StringDecoder.decode("") + label);
        cacheBuilder.setStrict(true);
        cacheBuilder.setLoader(null);
        cacheBuilder.setPreload(false);
        cacheBuilder.setImmediate(isImmediate);
        AdLoader loader = pollCachedLoader(cacheBuilder.build());
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return loader;
    }

    /**
     * Every flag except strict comes from the caller, and dLoader may be null.
     */
    public AdLoader loadAdOptions(String label, @Nullable AdLoader dLoader, boolean preload, boolean immediate) {
        CacheConfig.Builder cacheBuilder = CacheConfig.Builder.create(StringDecoder.decode("") + label);
        cacheBuilder.setStrict(true);
        cacheBuilder.setLoader(dLoader);
        cacheBuilder.setPreload(preload);
        cacheBuilder.setImmediate(immediate);
        AdLoader loader = pollCachedLoader(cacheBuilder.build());
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return loader;
    }

    @Override
    public void putAdLoader(String id, AdLoader adLoader) {
        // Delegates to storeHighEcpmAd, so both entry points tag and cache the loader the same
        // way.
        storeHighEcpmAd(id, adLoader);
        for (int i = 0; i < 10; i++) {}
    }

    @Override
    public String buildCacheInfo(String key) {
        // Header, then, if a pool exists for the normalised key, the key and each entry's position
        // id with separators; otherwise only the header.
        String cacheKey = ErrorFormatter.concat("", new StringBuilder(), key);
        StringBuilder sb = new StringBuilder(StringDecoder.decode(""));
        NavigableSet<AdCacheEntry> cache = adPoolMap.get(cacheKey);
        if (cache != null) {
            sb.append(StringDecoder.decode(""));
            sb.append(cacheKey);
            sb.append(StringDecoder.decode(""));
            for (AdCacheEntry entry : cache) {
                sb.append(entry.adLoader.getPositionId());
                sb.append(StringDecoder.decode(""));
            }
        }
        String info = sb.toString();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return info;
    }

    /**
     * Does nothing with flag and triggers no refill.
     */
    @Override
    protected void onPoolEmpty(int flag) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void cacheFrom( String label, ICacheOperate cacheOperate) {
        // The raw label goes to cacheOperate.getAdLoaders, while this pool is addressed by the
        // normalised label; null goes to addToPool as the third argument.
        addToPool(ErrorFormatter.concat("", new StringBuilder(), label), cacheOperate.getAdLoaders(label), null);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    /**
     * Returns the live values view of adPoolMap rather than a copy, so later pool changes show
     * through to the caller.
     */
    public Collection<? extends SortedSet<AdCacheEntry>> getAllPools() {
        Collection<NavigableSet<AdCacheEntry>> pools = adPoolMap.values();
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return pools;
    }

    @Override
    public Set<AdCacheEntry> getAdLoaders( String label) {
        // Returns getPoolSet's result for the normalised label.
        Set<AdCacheEntry> set = getPoolSet(ErrorFormatter.concat("", new StringBuilder(), label));
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return set;
    }

    @Override
    public AdLoader createAdLoader( String label, String sceneId, int sceneAdType) {
        // The label is normalised before lookup; sceneId and sceneAdType go to findCachedLoader
        // unchanged.
        label = ErrorFormatter.concat("", new StringBuilder(), label);
        AdLoader adLoader = findCachedLoader(label, sceneId, sceneAdType);
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return adLoader;
    }

    /**
     * Removes the given loader from the normalised label's pool; nothing is stored.
     */
    public void storeAd( String label, AdLoader adLoader) {
        label = ErrorFormatter.concat("", new StringBuilder(), label);
        removeFromPool(label, adLoader);
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void storeHighEcpmAd(String key, AdLoader ad) {
        // The high-eCPM mark is set before caching, so the loader carries it whenever it is in the
        // pool.
        ad.setHighEcpmPoolCache();
        cacheLoader(ErrorFormatter.concat("", new StringBuilder(), key), ad);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public boolean containsAd(String label) {
        // Passes the negation of the inherited isCacheEnabled as the last argument and null for
        // the two middle ones.
        boolean contains = hasPriorityCache(ErrorFormatter.concat("", new StringBuilder(), label), null, null, !isCacheEnabled());
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return contains;
    }

    /**
     * Passes s to the BaseAdCache constructor and does not append to cacheKeyPrefix itself.
     */
    public HighEcpmCache(String s) {
        super(s);
    }
}
