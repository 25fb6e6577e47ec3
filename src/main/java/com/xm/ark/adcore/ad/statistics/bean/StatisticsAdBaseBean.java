package com.xm.ark.adcore.ad.statistics.bean;

import androidx.annotation.Keep;

import java.util.Objects;

/**
 * The position ids of an ad statistics bean (see {@link StatisticsAdBean}).
 */
@Keep
public class StatisticsAdBaseBean implements AdStatisticsInfo, AdPrepareStatisticsBean {
    private String adPosId;
    private String adPosDbId;
    private String adPosName;
    private int adPositionType;
    private String adPositionTypeName;
    private String loadMode;
    private String positionId;
    private String reqSessionId;
    private String sessionId;
    private String vAdPosId;
    private String vAdPosName;

    public String getAdPosId() {
        return adPosId;
    }

    public void setAdPosId(String adPosId) {
        this.adPosId = adPosId;
    }

    public String getAdPosDbId() {
        return adPosDbId;
    }

    public void setAdPosDbId(String adPosDbId) {
        this.adPosDbId = adPosDbId;
    }

    public String getAdPosName() {
        return adPosName;
    }

    public void setAdPosName(String adPosName) {
        this.adPosName = adPosName;
    }

    public int getAdPositionType() {
        return adPositionType;
    }

    public void setAdPositionType(int adPositionType) {
        this.adPositionType = adPositionType;
    }

    public String getAdPositionTypeName() {
        return adPositionTypeName;
    }

    public void setAdPositionTypeName(String adPositionTypeName) {
        this.adPositionTypeName = adPositionTypeName;
    }

    public String getLoadMode() {
        return loadMode;
    }

    public void setLoadMode(String loadMode) {
        this.loadMode = loadMode;
    }

    public String getPositionId() {
        return positionId;
    }

    public void setPositionId(String positionId) {
        this.positionId = positionId;
    }

    public String getReqSessionId() {
        return reqSessionId;
    }

    public void setReqSessionId(String reqSessionId) {
        this.reqSessionId = reqSessionId;
    }

    public String getSessionId() {
        return sessionId;
    }

    public void setSessionId(String sessionId) {
        this.sessionId = sessionId;
    }

    public String getVAdPosId() {
        return vAdPosId;
    }

    public void setVAdPosId(String vAdPosId) {
        this.vAdPosId = vAdPosId;
    }

    public String getvAdPosId() {
        return vAdPosId;
    }

    public void setvAdPosId(String vAdPosId) {
        this.vAdPosId = vAdPosId;
    }

    public String getvAdPosName() {
        return vAdPosName;
    }

    public void setvAdPosName(String vAdPosName) {
        this.vAdPosName = vAdPosName;
    }

    public String getVadPosName() {
        return vAdPosName;
    }

    public void setVadPosName(String vAdPosName) {
        this.vAdPosName = vAdPosName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof StatisticsAdBaseBean)) {
            return false;
        }
        StatisticsAdBaseBean that = (StatisticsAdBaseBean) o;
        return adPositionType == that.adPositionType && Objects.equals(loadMode, that.loadMode)
                && Objects.equals(adPosId, that.adPosId) && Objects.equals(adPosDbId, that.adPosDbId)
                && Objects.equals(adPosName, that.adPosName) && Objects.equals(adPositionTypeName, that.adPositionTypeName)
                && Objects.equals(positionId, that.positionId) && Objects.equals(reqSessionId, that.reqSessionId)
                && Objects.equals(sessionId, that.sessionId) && Objects.equals(vAdPosId, that.vAdPosId)
                && Objects.equals(vAdPosName, that.vAdPosName);
    }

    @Override
    public int hashCode() {
        return Objects.hash(adPosId, adPosDbId, adPosName, adPositionType, adPositionTypeName, loadMode,
                positionId, reqSessionId, sessionId, vAdPosId, vAdPosName);
    }
}
