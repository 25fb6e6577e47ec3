package com.xm.ark.adcore.ad.statistics.bean;

/**
 * The statistics of an ad request before its sources load: its session.
 */
public interface AdPrepareStatisticsBean extends AdStatisticsInfo {
    String getSessionId();
}
