package com.test.rommatch.activity;

import android.animation.ObjectAnimator;

/**
 * Plays the Huawei guide chain again from its first pair of animators.
 */
final class HwRestartAnimatorsRunnable implements Runnable {
    private final HwAnimatorChainListener chain;
    private final ObjectAnimator firstX;
    private final ObjectAnimator firstY;

    HwRestartAnimatorsRunnable(HwAnimatorChainListener chain, ObjectAnimator firstX, ObjectAnimator firstY) {
        this.chain = chain;
        this.firstX = firstX;
        this.firstY = firstY;
    }

    @Override
    public void run() {
        PermissionHwGuideActivity activity = chain.activity;
        if (activity.isFinishing() || activity.isDestroyed() || firstX.isRunning() || firstY.isRunning()) {
            return;
        }
        activity.guideFinger.setTranslationX(0.0f);
        activity.guideFinger.setTranslationY(0.0f);
        activity.animatorSet.start();
    }
}
