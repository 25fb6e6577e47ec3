/*
 * Listener that drives a chain of switch demonstrations on PermissionHwGuideActivity. When the
 * animation it watches starts, the guide finger is shown. When that animation ends, each stage
 * sets one switch and hands the next animator, with a listener for its end, to
 * PermissionHwGuideActivity.postAnimatorListener. The chain therefore moves forward only when the
 * listener of the previous stage is told that its animator has ended. After the fifth animator
 * ends, two runnables are posted on the activity's handler.
 */
package com.test.rommatch.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.view.View;

import com.quavafen.callshow.StringDecoder;

class HwAnimatorChainListener implements Animator.AnimatorListener {
    /**
     * Holds the activity and seven animators. The first five are used in the switch chain, and the
     * last two are passed on to HwRestartAnimatorsRunnable.
     */
    HwAnimatorChainListener(
            PermissionHwGuideActivity activity,
            ObjectAnimator firstAnimator,
            ObjectAnimator secondAnimator,
            ObjectAnimator thirdAnimator,
            ObjectAnimator fourthAnimator,
            ObjectAnimator fifthAnimator,
            ObjectAnimator sixthAnimator,
            ObjectAnimator seventhAnimator
    ) {
        this.activity = activity;
        this.firstAnimator = firstAnimator;
        this.secondAnimator = secondAnimator;
        this.thirdAnimator = thirdAnimator;
        this.fourthAnimator = fourthAnimator;
        this.fifthAnimator = fifthAnimator;
        this.sixthAnimator = sixthAnimator;
        this.seventhAnimator = seventhAnimator;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        // The finger becomes visible as soon as the watched animation starts, before any switch
        // changes.
        activity.guideFinger.setVisibility(View.VISIBLE);
        StringDecoder.decode("");
        StringDecoder.decode("");
    }

    @Override
    public void onAnimationCancel(Animator animation) {
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }

    // Runs the switch animations one after another, then schedules the follow-up runnables
    @Override
    public void onAnimationEnd(Animator animation) {
        StringDecoder.decode("");
        StringDecoder.decode("");
        // The first switch is unchecked before its animator is handed over, while every later
        // stage checks its switch.
        activity.switchFirst.setChecked(false);
        PermissionHwGuideActivity.postAnimatorListener(activity, firstAnimator, new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                activity.switchSecond.setChecked(true);
                PermissionHwGuideActivity.postAnimatorListener(activity, secondAnimator, new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        activity.switchThird.setChecked(true);
                        PermissionHwGuideActivity.postAnimatorListener(activity, thirdAnimator, new AnimatorListenerAdapter() {
                            @Override
                            public void onAnimationEnd(Animator animation) {
                                activity.switchFourth.setChecked(true);
                                // The fourth animator gets an empty adapter, so its end triggers
                                // nothing. The fifth is handed over right after it, not after the
                                // fourth ends, so the two are posted back to back.
                                PermissionHwGuideActivity.postAnimatorListener(activity, fourthAnimator, new AnimatorListenerAdapter() {
                                });

                                PermissionHwGuideActivity.postAnimatorListener(activity, fifthAnimator, new AnimatorListenerAdapter() {
                                    @Override
                                    public void onAnimationEnd(Animator animation) {
                                        // HwDelayedStepRunnable runs 1000 ms after the fifth
                                        // animator ends, and the restart runnable runs 3000 ms
                                        // after, so the two are 2 s apart.
                                        activity.handler.postDelayed(new HwDelayedStepRunnable(HwAnimatorChainListener.this), 1000);
                                        activity.handler.postDelayed(new HwRestartAnimatorsRunnable(HwAnimatorChainListener.this, sixthAnimator, seventhAnimator), 3000);
                                    }
                                });
                            }
                        });
                    }
                });
            }
        });
    }

    /**
     * These are kept as fields so that the nested anonymous listeners and the runnables built from
     * this listener can reach them.
     */
    final PermissionHwGuideActivity activity;
    final ObjectAnimator firstAnimator;
    final ObjectAnimator secondAnimator;
    final ObjectAnimator thirdAnimator;
    final ObjectAnimator fourthAnimator;
    final ObjectAnimator fifthAnimator;
    final ObjectAnimator sixthAnimator;
    final ObjectAnimator seventhAnimator;
}
