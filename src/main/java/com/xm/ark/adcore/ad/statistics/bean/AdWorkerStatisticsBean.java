package com.xm.ark.adcore.ad.statistics.bean;

import androidx.annotation.Keep;

/**
 * The state of one request session of an ad worker: whether its statistics were completed.
 */
@Keep
public class AdWorkerStatisticsBean {
    private boolean finished;

    public boolean isFinished() {
        return finished;
    }

    public void setFinished(boolean finished) {
        this.finished = finished;
    }
}
