/*
 * Waits for one bottom-pool ad request to finish. On either success or failure, it lowers the
 * owner's pending request count for its ad unit and calls fillPools with the loaders still left,
 * so filling continues down the list whatever the outcome.
 */
package com.xm.ark.adcore.ad.loader;

import android.os.Build;

import com.xm.ark.adcore.ad.listener.AdEventListener;

import java.util.List;

import unnamed.ErrorFormatter;

/**
 *  Describe: 广告加载状态监听器
 *  功能：监听广告加载成功或失败的事件，更新请求计数并管理缓存池
 */
class LoadStatusListener extends AdEventListener {
    final com.xm.ark.adcore.ad.loader.BottomAdPoolManager owner;
    final String adUnitId;
    final String sourceName;
    final int index;
    /**
     * The loaders left to try after this one; they are passed back to the owner unchanged.
     */
    final List remainingLoaders;

    LoadStatusListener(com.xm.ark.adcore.ad.loader.BottomAdPoolManager adPoolManager,
                            String adUnitId,
                            String adSourceName,
                      int level,
                            List nextLoaders) {
        this.owner = adPoolManager;
        this.adUnitId = adUnitId;
        this.sourceName = adSourceName;
        this.index = level;
        this.remainingLoaders = nextLoaders;
    }

    @Override
    public void onAdFailed(String msg) {
        super.onAdFailed(msg);
        // The count is lowered before fillPools runs, so the owner sees this request as finished
        // when it decides what to load next.
        owner.decrementRequestCount(adUnitId);
        ErrorFormatter.format("VVVGUVRbVUtVW3J5cW19enF8bnJibGF9fGpxfG5gYnd5",
                "yL2p14ug1YGO1byy0LiR3Y2F1JSc0IGX3om837iZyqiz14iK1am71JC12o6r",
                "woS514iK1am715yD0Ky62oyi");
        owner.fillPools(remainingLoaders);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }

    @Override
    public void onAdLoaded() {
        super.onAdLoaded();
        // Success takes the same path as failure: the count is lowered, then the pools are
        // refilled from the remaining loaders.
        owner.decrementRequestCount(adUnitId);
        ErrorFormatter.format("VVVGUVRbVUtVW3J5cW19enF8bnJibGF9fGpxfG5gYnd5",
                "yL2p14ug1YGO1byy0LiR3Y2F17i93b+t3om837iZyqiz14iK1am71JC12o6r",
                "woS514iK1am715yD0Ky62oyi");
        owner.fillPools(remainingLoaders);
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken");
        }
    }
}
