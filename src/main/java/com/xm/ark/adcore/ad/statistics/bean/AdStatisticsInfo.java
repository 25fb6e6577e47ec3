package com.xm.ark.adcore.ad.statistics.bean;

/**
 * The ids and timings of one ad that the simple ad events report; a bean gives those it has.
 */
public interface AdStatisticsInfo {
    default String getAdPosId() {
        return null;
    }

    default String getAdPosName() {
        return null;
    }

    default int getAdPosType() {
        return 0;
    }

    default String getSourceId() {
        return null;
    }

    default String getPlatformId() {
        return null;
    }

    default String getAdId() {
        return null;
    }

    default String getVAdPosId() {
        return null;
    }

    default String getVSourceId() {
        return null;
    }

    default boolean isFastOpen() {
        return false;
    }

    default String getCacheAdId() {
        return null;
    }

    default long getLoadTime() {
        return 0;
    }

    default long getAvailableTime() {
        return 0;
    }

    default String getSessionId() {
        return null;
    }

    default int getShareCount() {
        return 0;
    }

    default double getAdEcpm() {
        return 0;
    }

    default int getStatisticsType() {
        return 0;
    }

    default int getTotalConfigRequestCount() {
        return 0;
    }

    default int getTotalRequestCount() {
        return 0;
    }

    default long getTotalAdAvailableTime() {
        return 0;
    }

    default long getEffectiveDuration() {
        return 0;
    }

    default int getImpressionCount() {
        return 0;
    }

    /** The ad's eCPM in whole units, or -1 when unknown. */
    default int getEcpm() {
        return (int) getAdEcpm();
    }

    default int getEcpmLimit() {
        return -1;
    }

    default Object getExtraInfo() {
        return null;
    }

    default int getCacheStatusCode() {
        return 0;
    }

    default String getCacheStatusMessage() {
        return null;
    }
}
