/*
 * Stateless singleton callback that takes a LottieAnimationView, cancels its animation and then
 * removes all of its animator listeners.
 */
package com.test.rommatch.activity;

import com.airbnb.lottie.LottieAnimationView;

import unnamed.ResultCallback3;

public final class LottieViewConsumer implements ResultCallback3 {

    public static final LottieViewConsumer INSTANCE = new LottieViewConsumer();

    @Override
    public final void accept(Object T) {
        LottieAnimationView it = (LottieAnimationView) T;
        int DEFAULT_FLAG = PermissionGuideActivity.DEFAULT_FLAG;
        // Cancelling comes first, so any listeners still attached are told about the cancel before
        // they are removed.
        it.cancelAnimation();
        it.removeAllAnimatorListeners();
    }

    /**
     * The constructor is private, so INSTANCE is the only object.
     */
    private LottieViewConsumer() {
    }
}
