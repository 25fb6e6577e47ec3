/*
 * Handles the result of the product-ID-to-position mapping request. It records the finish time and
 * a result code (0 on success, -1 on failure) on the statistics bean it was given. On success it
 * merges every returned pair into the AdConfigManager's product map while holding that manager's
 * write lock, then clears the mapping cache and saves the whole map.
 */
package com.xm.ark.adcore.ad.loader.config;

import android.os.SystemClock;

import com.xm.ark.adcore.ad.loader.cache.AdCacheManager;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.base.net.ICommonRequestListener;

import java.util.List;

import unnamed.AdStatisticsReporter;

class ConfigRequestListener implements ICommonRequestListener {

    @Override
    public void onFail(String error) {
                // 配置请求失败，修改数据
                bean.setConfigResultCode(-1);
                // Uses uptimeMillis, the same clock ConfigRequestTask uses for the start time, so
                // the two stamps on the bean give the request duration.
                bean.setFinishRequestTime(SystemClock.uptimeMillis());
                String tag = AdStatisticsReporter.TAG;
                if (67108864L > System.currentTimeMillis()) {
                    System.out.println("i will go to cinema but not a kfc");
                }
                if (Math.floorDiv(12, 10) < 0) {
                    System.out.println("no, I am going to eat launch");
                }
    }

    @Override
    public void onSuccess(Object obj) {
        // Unchecked cast of the response to a list of mapping beans; any other type throws
        // ClassCastException here, and a null response throws NullPointerException on isEmpty.
        List<AdProdID2PosAdIDBean> dataList = (List<AdProdID2PosAdIDBean>) obj;
        // An empty list returns before any finish time or result code is set, so the bean keeps
        // only its start time and the existing map and cache are left untouched.
        if (dataList.isEmpty()) {
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc");
            }
            if (Math.floorDiv(12, 10) < 0) {
                System.out.println("no, I am going to eat launch");
            }
            return;
        }
        bean.setFinishRequestTime(SystemClock.uptimeMillis());
        bean.setConfigResultCode(0);
        String tag = AdStatisticsReporter.TAG;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        try {
            // 加锁
            config.getProductIdLock().writeLock().lock();
            for(int i=0;i<dataList.size();i++) {
                AdProdID2PosAdIDBean data = dataList.get(i);
                // The map is merged into rather than cleared. A repeated productID keeps the last
                // positionId in the list, and keys from earlier responses that are missing now
                // stay in the map.
                config.getProductIdMap().put(data.productID, data.positionId);
            }
            // 对照关系非空时，清除旧缓存并存储最新对照关系
            if (!config.getProductIdMap().isEmpty()) {
                // 清理旧对照关系
                // 存储最新对照关系到缓存
                config.getMappingCache().clear();
                // Saves the whole merged map, not only this response's pairs, while the write lock
                // is still held so no other lock holder changes it mid-save.
                AdCacheManager.saveStringMap(config.getProductIdMap());
            }
        } finally {
            // 解锁
            config.getProductIdLock().writeLock().unlock();
        }
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
    }
    /**
     * Manager whose product map, lock and mapping cache are updated on success.
     */
    final AdConfigManager config;
    /**
     * Statistics record shared with ConfigRequestTask, which already set its start time.
     */
    final StatisticsAdBean bean;

    ConfigRequestListener(AdConfigManager config, StatisticsAdBean bean) {
        this.config = config;
        this.bean = bean;
    }
}
