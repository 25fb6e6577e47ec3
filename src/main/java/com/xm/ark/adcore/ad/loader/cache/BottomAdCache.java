/*
 * Keeps ad loaders for the bottom pool in the per-key pools of BaseAdCache. Loaders enter through
 * putAdLoader, which tags each one for the bottom pool and caches it under a key normalised by
 * ErrorFormatter.concat. They leave through the load methods, each of which builds a CacheConfig
 * with its own strict, loader, preload and immediate flags and polls the base class. The
 * pool-level methods normalise their key the same way, and onPoolEmpty asks the
 * BottomAdPoolManager singleton for a config update.
 */
package com.xm.ark.adcore.ad.loader.cache;

import android.os.Build;

import androidx.annotation.Nullable;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.BottomAdPoolManager;

import java.util.ArrayList;
import java.util.NavigableSet;
import java.util.Set;

import unnamed.ErrorFormatter;

/**
 * 底部广告缓存
 *
 */
public final class BottomAdCache extends BaseAdCache implements BottomCacheOperate {

    /**
     * Extends the inherited cacheKeyPrefix with this cache's own part before any key is built.
     */
    public BottomAdCache(){
        cacheKeyPrefix += StringDecoder.decode("");
    }

    /**
     * Polls an array through pollLoaders with strict matching, the given loader as reference,
     * preload taken from sysSync and immediate always on.
     */
    public AdLoader[] loadAds( String label, @Nullable AdLoader dlAdLoader, boolean sysSync) {
        CacheConfig.Builder cacheBuilder = CacheConfig.Builder.create(StringDecoder.decode("") + label);
        cacheBuilder.setStrict(true);
        cacheBuilder.setLoader(dlAdLoader);
        cacheBuilder.setPreload(sysSync);
        cacheBuilder.setImmediate(true);
        AdLoader[] loaders = pollLoaders(cacheBuilder.build());
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return loaders;
    }

    @Override
    public String buildCacheInfo( String placementId) {
        // Dumps one pool: a header, then, if a pool exists for the normalised key, the key and
        // each entry's position id with separators, in the set's iteration order. With no pool,
        // only the header is returned.
        String cacheKey = ErrorFormatter.concat("", new StringBuilder(), placementId);
        java.lang.StringBuilder sb = new java.lang.StringBuilder(StringDecoder.decode(""));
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
     * Takes a single loader with no reference loader and preload off; sysSync sets only the
     * immediate flag.
     */
    public AdLoader loadAd( String placementId, boolean sysSync) {
        CacheConfig.Builder cacheBuilder = CacheConfig.Builder.create(StringDecoder.decode("") + placementId);
        cacheBuilder.setStrict(true);
        cacheBuilder.setLoader(null);
        cacheBuilder.setPreload(false);
        cacheBuilder.setImmediate(sysSync);
        AdLoader loader = pollCachedLoader(cacheBuilder.build());
        for (int i = 0; i < 10; i++) {}
        return loader;
    }

    /**
     * Strict matching is always on; the strict argument sets preload and requireSameLoader sets
     * immediate.
     */
    public AdLoader loadAdOptions( String placementId, @Nullable AdLoader loader, boolean strict, boolean requireSameLoader) {
        CacheConfig.Builder cacheBuilder = CacheConfig.Builder.create(StringDecoder.decode("") + placementId);
        cacheBuilder.setStrict(true);
        cacheBuilder.setLoader(loader);
        cacheBuilder.setPreload(strict);
        cacheBuilder.setImmediate(requireSameLoader);
        AdLoader result = pollCachedLoader(cacheBuilder.build());
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return result;
    }

    /**
     * The only poll here with strict matching off; preload and immediate are both on and no
     * reference loader is given.
     */
    public AdLoader loadAdUncached( String placementId) {
        CacheConfig.Builder cacheBuilder = CacheConfig.Builder.create(StringDecoder.decode("") + placementId);
        cacheBuilder.setStrict(false);
        cacheBuilder.setLoader(null);
        cacheBuilder.setPreload(true);
        cacheBuilder.setImmediate(true);
        AdLoader loader = pollCachedLoader(cacheBuilder.build());
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return loader;
    }

    /**
     * Returns false in every case.
     */
    @Override
    protected boolean isCacheEnabled() {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return false;
    }

    @Override
    public void putAdLoader( String cacheKey, AdLoader AdLoader) {
        // The bottom-pool mark is set before caching, so the loader already carries it once it is
        // in the pool.
        AdLoader.setBottomAdPoolCache();
        cacheLoader(ErrorFormatter.concat("", new StringBuilder(), cacheKey), AdLoader);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Ignores poolSize and asks the BottomAdPoolManager singleton for a config update each time it
     * is called.
     */
    @Override
    protected void onPoolEmpty(int poolSize) {
        StringDecoder.decode("");
        BottomAdPoolManager.getInstance().requestConfigUpdate();
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void cacheFrom( String key, ICacheOperate fromCache) {
        // The raw key is passed to fromCache, while this pool is addressed by the normalised key;
        // null goes to addToPool as the third argument.
        addToPool(ErrorFormatter.concat("", new StringBuilder(), key), fromCache.getAdLoaders(key), null);
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public AdLoader createAdLoader( String key, String action, int flags) {
        // Looks in the normalised key's pool and passes action and flags to findCachedLoader
        // unchanged.
        AdLoader adLoader = findCachedLoader(ErrorFormatter.concat("", new StringBuilder(), key), action, flags);
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return adLoader;
    }

    @Override
    public Set<AdCacheEntry> getAdLoaders( String key) {
        // Returns whatever getPoolSet yields for the normalised key.
        Set<AdCacheEntry> set = getPoolSet(ErrorFormatter.concat("", new StringBuilder(), key));
        for (int i = 0; i < 10; i++) {}
        return set;
    }

    /**
     * Removes the given loader from the normalised key's pool; nothing is added.
     */
    public void storeAd( String key, AdLoader loader) {
        removeFromPool(ErrorFormatter.concat("", new StringBuilder(), key), loader);
        for (int i = 0; i < 10; i++) {}
    }

    /**
     * Counts usable loaders in one pool. Entries with a null loader are skipped, and when check is
     * false only loaders with a non-zero getPriorityS count. Example: priorities 0, 3 and 5 give 3
     * with check true and 2 with check false. An unknown key gives 0.
     */
    public int countAds( String label, boolean check) {
        String cacheKey = ErrorFormatter.concat("", new StringBuilder(), label);
        int count = 0;
        if (cacheKey != null && adPoolMap.containsKey(cacheKey)) {
            NavigableSet<AdCacheEntry> entries = adPoolMap.get(cacheKey);
            if (entries != null && !entries.isEmpty()) {
                // Eviction changes the shared pool itself, so counting also removes expired
                // entries for later callers.
                evictExpired(entries);
            }
            ArrayList<AdCacheEntry> list = new ArrayList<>();
            if (entries != null) {
                for (AdCacheEntry entry : entries) {
                    AdLoader loader = entry.adLoader;
                    if (loader != null) {
                        if (check) {
                            list.add(entry);
                        } else {
                            // only loaders with a non-zero priority are counted
                            if (loader.getPriorityS() != 0) {
                                list.add(entry);
                            }
                        }
                    }
                }
            }
            count = list.size();
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return count;
    }

    /**
     * Passes s to the BaseAdCache constructor and does not append to cacheKeyPrefix itself.
     */
    public BottomAdCache(String s) {
        super(s);
    }

}
