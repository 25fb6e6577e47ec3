package com.xm.ark.base.beans.sign;

/**
 * Contents of the daily sign-in dialog.
 */
public class SignInDialogBean implements java.io.Serializable {

    private int reward;
    private String rewardUnit;
    private String rmb;
    private int signDay;
    private String sign3WithCount;
    private String redPackUrl;
    private int isShowDouble;
    private String fromTitle;
    private String coinFrom;
    private String windowName;

    public int getReward() {
        return reward;
    }

    public void setReward(int reward) {
        this.reward = reward;
    }

    public String getRewardUnit() {
        return rewardUnit;
    }

    public void setRewardUnit(String rewardUnit) {
        this.rewardUnit = rewardUnit;
    }

    public String getRmb() {
        return rmb;
    }

    public void setRmb(String rmb) {
        this.rmb = rmb;
    }

    public int getSignDay() {
        return signDay;
    }

    public void setSignDay(int signDay) {
        this.signDay = signDay;
    }

    public String getSign3WithCount() {
        return sign3WithCount;
    }

    public void setSign3WithCount(String sign3WithCount) {
        this.sign3WithCount = sign3WithCount;
    }

    public String getRedPackUrl() {
        return redPackUrl;
    }

    public void setRedPackUrl(String redPackUrl) {
        this.redPackUrl = redPackUrl;
    }

    public int getIsShowDouble() {
        return isShowDouble;
    }

    public void setIsShowDouble(int isShowDouble) {
        this.isShowDouble = isShowDouble;
    }

    public String getFromTitle() {
        return fromTitle;
    }

    public void setFromTitle(String fromTitle) {
        this.fromTitle = fromTitle;
    }

    public String getCoinFrom() {
        return coinFrom;
    }

    public void setCoinFrom(String coinFrom) {
        this.coinFrom = coinFrom;
    }

    public String getWindowName() {
        return windowName;
    }

    public void setWindowName(String windowName) {
        this.windowName = windowName;
    }

    /** The "double the reward" button is offered. */
    public boolean showDouble() {
        return isShowDouble == 1;
    }
}
