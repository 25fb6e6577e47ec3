/*
 * Runnable that reaches the OPPO A10 auto-start guide activity through the ResetAnimatorListener's
 * parent listener. It hides the guide finger and unchecks the second and third switches.
 */
package com.test.rommatch.activity;

import android.view.View;

public final class OppoA10HideViewsRunnable implements Runnable {

    public final PermissionOppoA10AutoStartGuideActivity.GuideAnimatorListener.ResetAnimatorListener listener;

    @Override
    public final void run() {
        PermissionOppoA10AutoStartGuideActivity.GuideAnimatorListener.ResetAnimatorListener listener = this.listener;
        // This reads listener.parent.activity, so the listener, its parent and the activity must
        // all be non-null when the runnable runs.
        listener.parent.activity.guideFinger.setVisibility(View.GONE);
        listener.parent.activity.switchBtn2.setChecked(false);
        listener.parent.activity.switchBtn3.setChecked(false);
    }

    public OppoA10HideViewsRunnable(PermissionOppoA10AutoStartGuideActivity.GuideAnimatorListener.ResetAnimatorListener listener) {
        this.listener = listener;
    }

}
