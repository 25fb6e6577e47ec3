/*
 * Wraps one BottomAdPoolConfig.BottomAdPoolConfigItem in a holder whose field is final. The item
 * is set once in the constructor, stored as given even when null, and getPoolItem hands back that
 * same reference.
 */
package com.xm.ark.adcore.core.bean;

import android.os.Build;

import com.xm.ark.adcore.ad.data.BottomAdPoolConfig;

/**
 * 分池配置
 */

public class BottomPoolItemHolder {
    private final BottomAdPoolConfig.BottomAdPoolConfigItem poolItem;

    public BottomPoolItemHolder(BottomAdPoolConfig.BottomAdPoolConfigItem poolItem) {
        this.poolItem = poolItem;
    }

    public BottomAdPoolConfig.BottomAdPoolConfigItem getPoolItem() {
        BottomAdPoolConfig.BottomAdPoolConfigItem poolItem = this.poolItem;
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
        return poolItem;
    }
}
