package com.xm.ark.adcore.ad.statistics.bean;

import android.os.SystemClock;

import androidx.annotation.Keep;

/**
 * The counts and times of one request session of an ad worker (one ad unit request).
 */
@Keep
public class AdUnitStatistics extends AdWorkerStatisticsBean {
    private final long startTimeMillis = SystemClock.uptimeMillis();
    private long startTime = SystemClock.uptimeMillis();
    private long requestStartTime;
    private int requestNum;
    private int successCount;
    private int autoConfigWtfCount;
    private String unitRequestType;
    private boolean shouldRequestSource;
    private boolean uploaded;
    private boolean sourceRequestUploaded;
    private boolean needFinish;
    private StatisticsAdBean statisticsAdBean;

    public long getStartTimeMillis() {
        return startTimeMillis;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getRequestStartTime() {
        return requestStartTime;
    }

    public void setRequestStartTime(long requestStartTime) {
        this.requestStartTime = requestStartTime;
        this.requestNum++;
    }

    public int getRequestNum() {
        return requestNum;
    }

    public void setRequestNum(int requestNum) {
        this.requestNum = requestNum;
    }

    public int getSuccessCount() {
        return successCount;
    }

    public void setSuccessCount(int successCount) {
        this.successCount = successCount;
    }

    public int getAutoConfigWtfCount() {
        return autoConfigWtfCount;
    }

    public void setAutoConfigWtfCount(int autoConfigWtfCount) {
        this.autoConfigWtfCount = autoConfigWtfCount;
    }

    public String getRequestType() {
        return unitRequestType;
    }

    public void setUnitRequestType(String unitRequestType) {
        this.unitRequestType = unitRequestType;
    }

    public boolean isShouldRequestSource() {
        return shouldRequestSource;
    }

    public void setShouldRequestSource(boolean shouldRequestSource) {
        this.shouldRequestSource = shouldRequestSource;
    }

    public boolean isUploaded() {
        return uploaded;
    }

    public void setUploaded(boolean uploaded) {
        this.uploaded = uploaded;
    }

    public boolean isNeedFinish() {
        return needFinish;
    }

    public void setNeedFinish(boolean needFinish) {
        this.needFinish = needFinish;
    }

    public StatisticsAdBean getStatisticsAdBean() {
        return statisticsAdBean;
    }

    public void setStatisticsAdBean(StatisticsAdBean statisticsAdBean) {
        this.statisticsAdBean = statisticsAdBean;
    }

    /** Whether the request event of the sources was sent. */
    public boolean isSourceRequestUploaded() {
        return sourceRequestUploaded;
    }

    public void setSourceRequestUploaded(boolean sourceRequestUploaded) {
        this.sourceRequestUploaded = sourceRequestUploaded;
    }
}
