package com.xm.ark.base.beans.qzxsign;

/**
 * Contents of the three-day sign-in dialog.
 */
public class QzxSignInDialogBean implements java.io.Serializable {

    private int reward;
    private int isNewUser;
    private int hasSign3DayWithDay;
    private String sign3DayFormat;
    private String sign3DayTitle;
    private int redPackNumber;
    private boolean showDouble;
    private String headImage;
    private String jumpUrl;
    private String rewardImageUrl;
    private String rewardTitle;
    private String signInTitle;
    private String tipText;
    private String fromTitle;
    private String coinFrom;

    public int getReward() {
        return reward;
    }

    public void setReward(int reward) {
        this.reward = reward;
    }

    public int getIsNewUser() {
        return isNewUser;
    }

    public void setIsNewUser(int isNewUser) {
        this.isNewUser = isNewUser;
    }

    public int getHasSign3DayWithDay() {
        return hasSign3DayWithDay;
    }

    public void setHasSign3DayWithDay(int hasSign3DayWithDay) {
        this.hasSign3DayWithDay = hasSign3DayWithDay;
    }

    public String getSign3DayFormat() {
        return sign3DayFormat;
    }

    public void setSign3DayFormat(String sign3DayFormat) {
        this.sign3DayFormat = sign3DayFormat;
    }

    public String getSign3DayTitle() {
        return sign3DayTitle;
    }

    public void setSign3DayTitle(String sign3DayTitle) {
        this.sign3DayTitle = sign3DayTitle;
    }

    public int getRedPackNumber() {
        return redPackNumber;
    }

    public void setRedPackNumber(int redPackNumber) {
        this.redPackNumber = redPackNumber;
    }

    public boolean isShowDouble() {
        return showDouble;
    }

    public void setShowDouble(boolean showDouble) {
        this.showDouble = showDouble;
    }

    public String getHeadImage() {
        return headImage;
    }

    public void setHeadImage(String headImage) {
        this.headImage = headImage;
    }

    public String getJumpUrl() {
        return jumpUrl;
    }

    public void setJumpUrl(String jumpUrl) {
        this.jumpUrl = jumpUrl;
    }

    public String getRewardImageUrl() {
        return rewardImageUrl;
    }

    public void setRewardImageUrl(String rewardImageUrl) {
        this.rewardImageUrl = rewardImageUrl;
    }

    public String getRewardTitle() {
        return rewardTitle;
    }

    public void setRewardTitle(String rewardTitle) {
        this.rewardTitle = rewardTitle;
    }

    public String getSignInTitle() {
        return signInTitle;
    }

    public void setSignInTitle(String signInTitle) {
        this.signInTitle = signInTitle;
    }

    public String getTipText() {
        return tipText;
    }

    public void setTipText(String tipText) {
        this.tipText = tipText;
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
}
