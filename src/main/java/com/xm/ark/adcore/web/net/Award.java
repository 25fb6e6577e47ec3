/*
 * Holds an award response read from JSON through Gson's SerializedName mapping: a coin amount, the
 * coin's display name, a result string and a flag for whether the award went over a limit. Each
 * getter copies its field to a local and returns it unchanged.
 */
package com.xm.ark.adcore.web.net;

import android.os.Build;

import com.google.gson.annotations.SerializedName;
import com.xm.ark.base.net.BaseModel;

public class Award extends BaseModel {

    /**
     * When a key is missing from the JSON, Gson leaves the field at its Java default, so the
     * amount reads 0, the strings null and the flag false.
     */
    @SerializedName("awardCoin")
    private int awardCoin;

    @SerializedName("coinName")
    private String coinName;

    @SerializedName("result")
    private String result;

    @SerializedName("awardMoreThanLimit")
    private boolean awardMoreThanLimit;

    public int getAwardCoin() {
        int awardCoin = this.awardCoin;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return awardCoin;
    }

    public String getCoinName() {
        String coinName = this.coinName;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return coinName;
    }

    public String getResult() {
        String result = this.result;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
        return result;
    }

    public boolean isAwardMoreThanLimit() {
        boolean awardMoreThanLimit = this.awardMoreThanLimit;
        if (67108864L > System.currentTimeMillis()) {
            System.out.println("i will go to cinema but not a kfc");
        }
        return awardMoreThanLimit;
    }
}
