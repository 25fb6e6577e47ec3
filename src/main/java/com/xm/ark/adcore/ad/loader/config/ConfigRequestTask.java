/*
 * Starts one product-to-position mapping request when run. Each run creates a fresh statistics
 * bean stamped with the start time and hands it, together with the config manager, to a
 * ConfigRequestListener that PositionConfigManager calls back. Repeated runs therefore never share
 * timing data.
 */
package com.xm.ark.adcore.ad.loader.config;

import android.os.Build;
import android.os.SystemClock;

import com.xm.ark.adcore.ad.controller.PositionConfigManager;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.core.AdCoreConfig;

import java.util.Objects;

public final class ConfigRequestTask implements Runnable {

    @Override
    public final void run() {
        AdConfigManager manager = config;
        // Throws NullPointerException when the task was built with a null manager, before any
        // request is sent.
        Objects.requireNonNull(manager);
        StatisticsAdBean bean = new StatisticsAdBean();
        bean.setStartRequestTime(SystemClock.uptimeMillis());
        PositionConfigManager.getInstance(AdCoreConfig.getContext())
                .requestAdProdIdMapping(new ConfigRequestListener(manager, bean));
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public ConfigRequestTask(AdConfigManager config) {
        this.config = config;
    }

    public final AdConfigManager config;
}
