package com.xm.ark.adcore.ad.cacheNoty;

import android.os.CountDownTimer;

/**
 * A countdown that reports each tick with the whole seconds left ({@link #onTickSecond}) and the
 * milliseconds left ({@link #onTick}); it can be started again after it ends or is cancelled.
 */
public abstract class CacheCountdownTimer {
    private final CountDownTimer timer;

    public CacheCountdownTimer(long millisInFuture, long countDownInterval) {
        timer = new CountDownTimer(millisInFuture, countDownInterval) {
            @Override
            public void onTick(long millisUntilFinished) {
                onTickSecond((int) ((millisUntilFinished + 999) / 1000));
                CacheCountdownTimer.this.onTick(millisUntilFinished);
            }

            @Override
            public void onFinish() {
                CacheCountdownTimer.this.onFinish();
            }
        };
    }

    /** Each tick, with the seconds left (rounded up). */
    protected abstract void onTickSecond(int secondsLeft);

    public void onTick(long millisUntilFinished) {
    }

    public void onFinish() {
    }

    public final void start() {
        timer.start();
    }

    public final void cancel() {
        timer.cancel();
    }
}
