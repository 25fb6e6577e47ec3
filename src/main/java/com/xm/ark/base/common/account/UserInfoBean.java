package com.xm.ark.base.common.account;

import java.math.BigDecimal;

/**
 * The user's account values: id, coins and cash balance.
 */
public class UserInfoBean {

    private String userId;
    private CoinBean userCoin;
    private BigDecimal balance;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public CoinBean getUserCoin() {
        return userCoin;
    }

    public void setUserCoin(CoinBean userCoin) {
        this.userCoin = userCoin;
    }

    public BigDecimal getBalance() {
        return balance;
    }

    public void setBalance(BigDecimal balance) {
        this.balance = balance;
    }
}
