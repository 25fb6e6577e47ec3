package com.xm.ark.adcore.base.views;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

/**
 * The end of the coin count animation of a {@link DayRewardDetailView}: the view is shown face up.
 */
class CoinAnimatorListener extends AnimatorListenerAdapter {
    private final DayRewardDetailView view;

    CoinAnimatorListener(DayRewardDetailView view) {
        this.view = view;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.flipCard(true);
    }
}
