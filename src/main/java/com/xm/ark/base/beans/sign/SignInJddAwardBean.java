package com.xm.ark.base.beans.sign;

/**
 * Extra coins a sign-in adds.
 */
public class SignInJddAwardBean implements java.io.Serializable {

    private int coinCount;

    public int getCoinCount() {
        return coinCount;
    }

    public void setCoinCount(int coinCount) {
        this.coinCount = coinCount;
    }
}
