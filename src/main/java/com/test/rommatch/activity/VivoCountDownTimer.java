/*
 * Countdown for PermissionVivoGuideActivity that writes whole seconds left into the activity's
 * countdown text on each tick. When the time runs out, it enables that text and sets its final
 * label.
 */
package com.test.rommatch.activity;

import android.os.CountDownTimer;

import com.quavafen.callshow.StringDecoder;

class VivoCountDownTimer extends CountDownTimer {

    VivoCountDownTimer(PermissionVivoGuideActivity activity, long j, long j2) {
        super(j, j2);
        this.activity = activity;
    }

    @Override
    public void onFinish() {
        activity.countDownText.setEnabled(true);
        activity.countDownText.setText(StringDecoder.decode(""));
    }

    @Override
    public void onTick(long flag) {
        // The tick value is the milliseconds left, and halving (value / 500) gives whole seconds.
        // For example, 9500 gives 19, then 9, and 10000 gives 20, then 10.
        int countDown = (int) (flag / 500L);
        activity.countDownText.setText(String.valueOf(countDown / 2));

    }

    final PermissionVivoGuideActivity activity;
}
