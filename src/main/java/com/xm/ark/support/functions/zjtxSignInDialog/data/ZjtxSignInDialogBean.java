package com.xm.ark.support.functions.zjtxSignInDialog.data;

import java.io.Serializable;

/**
 * 签到弹窗（ZJTX 样式）数据
 */
public class ZjtxSignInDialogBean implements Serializable {

    /** 本次奖励 */
    private int reward;
    /** 奖励单位 */
    private String rewardUnit;
    /** 已连续签到天数（满 7 天领红包） */
    private int signDay;
    /** 7 天红包金额 */
    private String rmb;
    /** 红包图片 */
    private String redPackUrl;
    /** 弹窗统计名 */
    private String windowName;
    /** 奖励来源 */
    private String coinFrom;
    /** 来源标题 */
    private String fromTitle;
    /** 是否可翻倍 */
    private boolean isShowDouble;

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

    public int getSignDay() {
        return signDay;
    }

    public void setSignDay(int signDay) {
        this.signDay = signDay;
    }

    public String getRmb() {
        return rmb;
    }

    public void setRmb(String rmb) {
        this.rmb = rmb;
    }

    public String getRedPackUrl() {
        return redPackUrl;
    }

    public void setRedPackUrl(String redPackUrl) {
        this.redPackUrl = redPackUrl;
    }

    public String getWindowName() {
        return windowName;
    }

    public void setWindowName(String windowName) {
        this.windowName = windowName;
    }

    public String getCoinFrom() {
        return coinFrom;
    }

    public void setCoinFrom(String coinFrom) {
        this.coinFrom = coinFrom;
    }

    public String getFromTitle() {
        return fromTitle;
    }

    public void setFromTitle(String fromTitle) {
        this.fromTitle = fromTitle;
    }

    public boolean isShowDouble() {
        return isShowDouble;
    }

    public void setShowDouble(boolean showDouble) {
        isShowDouble = showDouble;
    }

    public boolean showDouble() {
        return isShowDouble;
    }
}
