/*
 * Keeps one process-wide map from ad position id to its statistics bean, with the single instance
 * created lazily by getInstance using double-checked locking on a volatile field.
 */
package com.xm.ark.adcore.ad.loader.cache;

import android.text.TextUtils;

import com.google.gson.internal.LinkedTreeMap;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;

public class StatisticsAdCache {
    private static volatile StatisticsAdCache instance;
    private LinkedTreeMap<String, StatisticsAdBean> beans = new LinkedTreeMap<>();

    public static StatisticsAdCache getInstance() {
        if (instance == null) {
            synchronized (StatisticsAdCache.class) {
                if (instance == null) {
                    instance = new StatisticsAdCache();
                }
            }
        }
        return instance;
    }

    public void putBean(String positionId, StatisticsAdBean bean) {
        // A second put for the same position id replaces the earlier bean.
        beans.put(positionId, bean);
    }

    public StatisticsAdBean getBean(String positionId) {
        // Null or empty ids return null without touching the map.
        if (TextUtils.isEmpty(positionId)) {
            return null;
        }
        return beans.get(positionId);
    }
}
