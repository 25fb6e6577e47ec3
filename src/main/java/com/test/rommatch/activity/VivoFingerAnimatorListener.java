package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * When the finger of the Vivo guide has faded out, moves the guide on to the next step.
 */
final class VivoFingerAnimatorListener extends AnimatorListenerAdapter {
    private final PermissionVivoGuideActivity activity;

    VivoFingerAnimatorListener(PermissionVivoGuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        if (!activity.isFinishing() && !activity.isDestroyed()) {
            activity.showNextStep();
        }
    }
}
