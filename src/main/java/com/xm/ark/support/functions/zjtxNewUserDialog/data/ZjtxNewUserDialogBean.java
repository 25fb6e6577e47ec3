/*
 * Holds the display and reporting data for the new-user reward dialog: a title, an exchange text,
 * a reward amount with its unit, and the source of the coins. It is Serializable so it can travel
 * as an Intent extra. It also has the implicit no-argument constructor and setters that let
 * JSON.parseObject fill it from a JSON string. The dialog reads redpackTitle and exchange for its
 * text views, and reward, coinFrom and fromTitle for its analytics map; it does not read
 * rewardUnit.
 */
package com.xm.ark.support.functions.zjtxNewUserDialog.data;

import android.os.Build;

import java.io.Serializable;

public class ZjtxNewUserDialogBean implements Serializable {

    private String redpackTitle;
    private String rewardUnit;
    private String exchange;
    /**
     * Starts as an empty string rather than null, so a payload without this key still reports an
     * empty value; the other strings default to null.
     */
    private String coinFrom = "";
    private String fromTitle;
    /**
     * Stored as an int, so fractional amounts cannot be held. The dialog reports it through
     * String.valueOf, so a reward of 50 is sent as "50".
     */
    private int reward;

    public String getCoinFrom() {
        String coinFrom = this.coinFrom;
        if(0x4000000 > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return coinFrom;
    }

    public String getExchange() {
        String exchange = this.exchange;
        if(0x4000000 > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return exchange;
    }

    public String getFromTitle() {
        String fromTitle = this.fromTitle;
        if(0x4000000 > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return fromTitle;
    }

    public String getRedpackTitle() {
        String redpackTitle = this.redpackTitle;
        if (Math.floorDiv(12, 10) < 0) {
            System.out.println("no, I am going to eat launch");
        }
        return redpackTitle;
    }

    public int getReward() {
        int reward = this.reward;
        for (int index = 0; index < 10; index++) {

        }
        return reward;
    }

    public String getRewardUnit() {
        String rewardUnit = this.rewardUnit;
        if(Build.BRAND.equals("noah")){
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        return rewardUnit;
    }

    /**
     * A null argument replaces the empty default with null.
     */
    public void setCoinFrom(String coinFrom) {
        this.coinFrom = coinFrom;
        if(0x4000000 > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setExchange(String exchange) {
        this.exchange = exchange;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void setFromTitle(String fromTitle) {
        this.fromTitle = fromTitle;
        for (int index = 0; index < 10; index++) {

        }
    }

    public void setRedpackTitle(String redpackTitle) {
        this.redpackTitle = redpackTitle;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }

    public void setReward(int reward) {
        this.reward = reward;
        if(0x4000000 > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    public void setRewardUnit(String rewardUnit) {
        this.rewardUnit = rewardUnit;
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("i am a java");
        }
    }
}
