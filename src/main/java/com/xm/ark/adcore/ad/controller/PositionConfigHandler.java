/*
 * Wraps one AdPositionConfig as an AdLoadListener. On success, it asks its PositionConfigManager
 * whether the bean should be stored, and stores it in AdCacheManager under the config's name if
 * so. It then forwards the bean to the config's own listener. Failures pass straight through with
 * their code and message.
 */
package com.xm.ark.adcore.ad.controller;

import android.os.Build;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.data.PositionConfigBean;
import com.xm.ark.adcore.ad.listener.AdLoadListener;
import com.xm.ark.adcore.ad.loader.cache.AdCacheManager;

/**
 * Caches a loaded position config when needed and passes the result on to the config's listener.
 */
class PositionConfigHandler implements AdLoadListener {

    final AdPositionConfig config;
    /**
     * Decides, through shouldFetchFromNetwork, whether a loaded bean is cached.
     */
    final PositionConfigManager owner;

    PositionConfigHandler(PositionConfigManager positionConfigManager, AdPositionConfig config) {
        owner = positionConfigManager;
        this.config = config;
    }

    @Override
    public void onSuccess(PositionConfigBean bean) {
        // A null bean skips caching but is still forwarded to the listener below.
        if (bean != null) {
            if (owner.shouldFetchFromNetwork(config, bean)) {
                StringDecoder.decode("");
                StringDecoder.decode("");
                config.getName();
                StringDecoder.decode("");
                // Cache entries are keyed by the config's name.
                AdCacheManager.setPositionConfig(config.getName(), bean);
            }
        }
        // The config's listener is optional. Without it, the result is cached, if allowed, and
        // goes nowhere else.
        if (config.getListener() != null) {
            config.getListener().onSuccess(bean);
        }
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onFail(int code, String msg) {
        // Code and message are passed on unchanged. Nothing is cached on failure.
        if (config.getListener() != null) {
            config.getListener().onFail(code, msg);
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

}
