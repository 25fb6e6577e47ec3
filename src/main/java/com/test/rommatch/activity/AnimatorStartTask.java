package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.ObjectAnimator;

/**
 * Starts the next animator of the Huawei guide chain with its listener.
 */
final class AnimatorStartTask implements Runnable {
    private final PermissionHwGuideActivity activity;
    private final ObjectAnimator animator;
    private final Animator.AnimatorListener listener;

    AnimatorStartTask(PermissionHwGuideActivity activity, ObjectAnimator animator, Animator.AnimatorListener listener) {
        this.activity = activity;
        this.animator = animator;
        this.listener = listener;
    }

    @Override
    public void run() {
        if (activity.isFinishing() || activity.isDestroyed()) {
            return;
        }
        animator.removeAllListeners();
        animator.addListener(listener);
        animator.start();
    }
}
