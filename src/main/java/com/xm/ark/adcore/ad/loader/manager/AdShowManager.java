package com.xm.ark.adcore.ad.loader.manager;

import com.xm.ark.adcore.ad.loader.AdLoader;
import com.xm.ark.adcore.ad.loader.AdLoadCounter;
import com.xm.ark.adcore.ad.statistics.bean.StatisticsAdBean;
import com.xm.ark.adcore.core.AdWorker;

import unnamed.AdStatisticsReporter;

/**
 * Records the show of a cached ad that another worker (the target) took over: the show counters and
 * the show result event of the ad's statistics bean.
 */
public final class AdShowManager {
    private final AdLoader loader;
    private final AdWorker targetWorker;
    private final String tag;

    private AdShowManager(AdLoader loader, AdWorker targetWorker, String tag) {
        this.loader = loader;
        this.targetWorker = targetWorker;
        this.tag = tag;
    }

    public static AdShowManager create(AdLoader loader, AdWorker targetWorker, String tag) {
        return new AdShowManager(loader, targetWorker, tag);
    }

    public void record(StatisticsAdBean statisticsAdBean, AdLoader shownLoader) {
        AdLoader target = shownLoader != null ? shownLoader : loader;
        if (target != null) {
            AdLoadCounter.getInstance().recordLoad(target);
        }
        if (statisticsAdBean != null) {
            AdStatisticsReporter.reportAdShowResult(statisticsAdBean, tag, 0, null);
        }
    }
}
