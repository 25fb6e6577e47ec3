/*
 * A CountDownTimer whose every tick calls onCountdownTick(0) on the holder's activity. The
 * CountdownStarter argument is not stored; only the holder is kept. Only ticks reach the activity,
 * and finishing sends no call.
 */
package com.xm.ark.adcore.utils.common;

import android.os.CountDownTimer;

import com.xm.ark.adcore.web.CommonWebViewActivityHolder;

class WebCountdownTimer extends CountDownTimer {
    final CommonWebViewActivityHolder webBridge;

    WebCountdownTimer(CountdownStarter countdownStarter, long millisInFuture, long countDownInterval, CommonWebViewActivityHolder webBridge) {
        super(millisInFuture, countDownInterval);
        this.webBridge = webBridge;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The value passed is always 0, not millisUntilFinished.
        this.webBridge.activity.onCountdownTick(0);
        if (67108864L > System.currentTimeMillis()){
            System.out.println("i will go to cinema but not a kfc");
        }
    }

    @Override
    public void onFinish() {
        int i = 0;
        while (i < 10) {
            i++;
        }
    }
}
