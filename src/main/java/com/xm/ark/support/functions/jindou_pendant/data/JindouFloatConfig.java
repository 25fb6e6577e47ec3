package com.xm.ark.support.functions.jindou_pendant.data;

/**
 * 金豆挂件配置（fastjson 解析）
 */
public class JindouFloatConfig {

    /** 每天最多点击次数 */
    private int config;

    /** 今天剩余次数 */
    private int remain;

    /** 每次看视频奖励的金豆 */
    private int coin;

    public int getConfig() {
        return config;
    }

    public void setConfig(int config) {
        this.config = config;
    }

    public int getRemain() {
        return remain;
    }

    public void setRemain(int remain) {
        this.remain = remain;
    }

    public int getCoin() {
        return coin;
    }

    public void setCoin(int coin) {
        this.coin = coin;
    }
}
