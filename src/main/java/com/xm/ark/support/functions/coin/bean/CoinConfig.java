package com.xm.ark.support.functions.coin.bean;

/**
 * 金币配置（服务端下发，fastjson 解析）
 */
public class CoinConfig {

    private String coinCode;

    private String coinName;

    private double rate;

    public String getCoinCode() {
        return coinCode;
    }

    public void setCoinCode(String coinCode) {
        this.coinCode = coinCode;
    }

    public String getCoinName() {
        return coinName;
    }

    public void setCoinName(String coinName) {
        this.coinName = coinName;
    }

    public double getRate() {
        return rate;
    }

    public void setRate(double rate) {
        this.rate = rate;
    }
}
