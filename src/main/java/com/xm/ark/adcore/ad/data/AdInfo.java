package com.xm.ark.adcore.ad.data;

import androidx.annotation.Keep;

/**
 * What the caller may know of a loaded ad: its network, position type and eCPM.
 */
@Keep
public class AdInfo {
    private String sourceId;
    private int adPositionType;
    private Double ecpm;

    public String getSourceId() {
        return sourceId;
    }

    public void setSourceId(String sourceId) {
        this.sourceId = sourceId;
    }

    public int getAdPositionType() {
        return adPositionType;
    }

    public void setAdPositionType(int adPositionType) {
        this.adPositionType = adPositionType;
    }

    public Double getEcpm() {
        return ecpm;
    }

    public void setEcpm(Double ecpm) {
        this.ecpm = ecpm;
    }
}
