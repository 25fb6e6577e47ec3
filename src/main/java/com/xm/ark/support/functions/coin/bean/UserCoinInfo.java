package com.xm.ark.support.functions.coin.bean;

/**
 * 用户金币信息（服务端下发，fastjson 解析）
 */
public class UserCoinInfo {

    private double coin;

    private double todayCoin;

    private double money;

    public double getCoin() {
        return coin;
    }

    public void setCoin(double coin) {
        this.coin = coin;
    }

    public double getTodayCoin() {
        return todayCoin;
    }

    public void setTodayCoin(double todayCoin) {
        this.todayCoin = todayCoin;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }
}
