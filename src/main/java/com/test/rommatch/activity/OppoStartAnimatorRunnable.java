/*
 * Runnable that attaches the stored listener to the stored animator and starts it, so a caller can
 * post the start to a handler, with or without a delay.
 */
package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;

public final class OppoStartAnimatorRunnable implements Runnable {

    public final ObjectAnimator animator;
    public final Animator.AnimatorListener listener;

    @Override
    public final void run() {
        ObjectAnimator animator = this.animator;
        Animator.AnimatorListener listener = this.listener;
        int initialStep = PermissionOppoAutoStartGuideActivity.initialStep;
        // The listener is added before start(), so it also receives onAnimationStart. The listener
        // is added again on every run, so running this twice with the same objects registers it
        // twice.
        animator.addListener(listener);
        animator.start();
    }

    public OppoStartAnimatorRunnable(ObjectAnimator animator,
                                 Animator.AnimatorListener listener) {
        this.animator = animator;
        this.listener = listener;
    }
}
