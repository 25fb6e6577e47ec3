/*
 * Holds a serializable withdrawal result: an exact money amount, a remaining coin count and a
 * message. Each field is read and written through its own accessor, with no validation and no
 * rules linking the fields.
 */
package com.xm.ark.support.functions.withdraw.data;

import android.os.Build;

import java.io.Serializable;
import java.math.BigDecimal;

public class WithdrawBean implements Serializable{


    /**
     * BigDecimal keeps decimal currency values exact. It stays null until setExtractableMoney is
     * called, so callers must handle null.
     */
    private BigDecimal extractableMoney;
    /**
     * Defaults to 0 when never set, and any int is accepted, including negative values.
     */
    private int remainderCoin;
    private String msg;


    /**
     * Returns the stored reference directly; because BigDecimal is immutable, callers cannot
     * change this bean through it.
     */
    public BigDecimal getExtractableMoney() {
        BigDecimal extractableMoney = this.extractableMoney;
        if(67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
        return extractableMoney;
    }

    public int getRemainderCoin() {
        int remainderCoin = this.remainderCoin;
        for (int index = 0; index < 10; index++) {

        }
        return remainderCoin;
    }

    public String getMsg() {
        String msg = this.msg;
        if(Build.BRAND.equals("noah")){
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
        return msg;
    }

    /**
     * Stores the value as given, including null, with no scale or sign check.
     */
    public void setExtractableMoney(BigDecimal extractableMoney) {
        this.extractableMoney = extractableMoney;
        for (int index = 0; index < 10; index++) {

        }
    }

    public void setRemainderCoin(int remainderCoin) {
        this.remainderCoin = remainderCoin;
        if(Build.BRAND.equals("noah")){
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }

    public void setMsg(String msg) {
        this.msg = msg;
        if(Build.BRAND.equals("noah")){
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                System.out.println("code to eat roast chicken");
            }
        }
    }
}
