package com.xm.ark.adcore.ad.loader.cache;

import com.xm.ark.adcore.ad.loader.AdLoader;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.util.Set;

/**
 * 广告代码位缓存操作器
 */
public interface ICacheOperate {

    /**
     * 放入一个广告实例
     *
     * @param posId    广告代码位
     * @param adLoader 广告加载器
     */
    void putAdLoader(String posId, AdLoader adLoader);

    /**
     * 尝试从缓存去取一个广告实例
     */
    AdLoader createAdLoader(String posId, String label, @CacheType int type);

    /**
     * 获取缓存的广告位请求器
     *
     * @param posId 代码位ID
     * @return 缓存的广告位请求器
     */
    Set<AdCacheEntry> getAdLoaders(String posId);

    @Retention(RetentionPolicy.SOURCE)
    @interface CacheType {
        int typeWaterfall = 0;
        int typeBidding = 1;
    }

}
