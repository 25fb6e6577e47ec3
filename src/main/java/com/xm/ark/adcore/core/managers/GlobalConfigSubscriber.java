/*
 * On each global config event, which EventBus delivers on the main thread, either starts or tears
 * down a single AdCacheMonitor. A highPriceUnshowRecycleStatus of 1 creates and starts the monitor
 * if none exists. Any other value cancels its countdown and removes it from the lifecycle
 * dispatcher and EventBus. An event without a config or frequency config leaves things as they
 * are.
 */
package com.xm.ark.adcore.core.managers;

import com.quavafen.callshow.StringDecoder;
import com.xm.ark.adcore.ad.cacheNoty.AdCacheMonitor;
import com.xm.ark.adcore.ad.loader.config.GlobalConfigBean;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import unnamed.GlobalConfig2Event;

public class GlobalConfigSubscriber {
    /**
     * Only touched from the main-thread handler, and null while the feature is off.
     */
    private AdCacheMonitor cacheNotifier; 

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onGlobalConfig2Event(GlobalConfig2Event globalConfig2Event) {
        GlobalConfigBean globalConfigBean = globalConfig2Event.getGlobalConfigBean();
        if (globalConfigBean != null) {
            GlobalConfigBean.FrequencyConfig adFrequencyConfig = globalConfigBean.adFrequencyConfig;
            if (adFrequencyConfig != null) {
                if (adFrequencyConfig.highPriceUnshowRecycleStatus == 1) {
                    // Repeated status-1 events do not create a second monitor.
                    if (cacheNotifier == null) {

                        cacheNotifier = new AdCacheMonitor();
                        cacheNotifier.initialize();
                        cacheNotifier.tryStartCache();
                    }
                } else {

                    if (cacheNotifier != null) {
                        cacheNotifier.cancelCountdown();
                        ((AppLifecycleDispatcher) AppLifecycleDispatcher.getInstance()).removeListener(cacheNotifier);
                        EventBus.getDefault().unregister(cacheNotifier);
                    }
                    // Cleared even when it was already null, so the next status-1 event builds a
                    // fresh monitor.
                    cacheNotifier = null;
                    StringDecoder.decode("");
                    StringDecoder.decode("");
                }
            }
        }
    }
}
