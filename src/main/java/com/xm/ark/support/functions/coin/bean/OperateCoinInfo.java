package com.xm.ark.support.functions.coin.bean;

/**
 * 加减金币的结果（服务端下发，fastjson 解析）
 */
public class OperateCoinInfo {

    private double coin;

    private double userCoin;

    /** 实际到账的金币，-1 表示服务端未给出 */
    private double actualCoin = -1;

    public double getCoin() {
        return coin;
    }

    public void setCoin(double coin) {
        this.coin = coin;
    }

    public double getUserCoin() {
        return userCoin;
    }

    public void setUserCoin(double userCoin) {
        this.userCoin = userCoin;
    }

    public double getActualCoin() {
        return actualCoin;
    }

    public void setActualCoin(double actualCoin) {
        this.actualCoin = actualCoin;
    }
}
