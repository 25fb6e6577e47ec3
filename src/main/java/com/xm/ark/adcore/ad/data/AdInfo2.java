package com.xm.ark.adcore.ad.data;

import androidx.annotation.Keep;

/**
 * {@link AdInfo} with the reward state of a reward ad and whether its content was clicked before.
 */
@Keep
public class AdInfo2 extends AdInfo {
    private boolean stimulateSuccess;
    private Boolean sameResource;

    public boolean isStimulateSuccess() {
        return stimulateSuccess;
    }

    public void setStimulateSuccess(boolean stimulateSuccess) {
        this.stimulateSuccess = stimulateSuccess;
    }

    public Boolean getSameResource() {
        return sameResource;
    }

    public void setSameResource(Boolean sameResource) {
        this.sameResource = sameResource;
    }
}
