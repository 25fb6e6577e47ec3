package com.test.rommatch.activity;

import android.view.View;

/**
 * After the Huawei guide has shown all switches turned on: hides the finger and turns the switches back.
 */
final class HwDelayedStepRunnable implements Runnable {
    private final HwAnimatorChainListener chain;

    HwDelayedStepRunnable(HwAnimatorChainListener chain) {
        this.chain = chain;
    }

    @Override
    public void run() {
        PermissionHwGuideActivity activity = chain.activity;
        activity.guideFinger.setVisibility(View.GONE);
        activity.switchFirst.setChecked(true);
        activity.switchSecond.setChecked(false);
        activity.switchThird.setChecked(false);
        activity.switchFourth.setChecked(false);
    }
}
