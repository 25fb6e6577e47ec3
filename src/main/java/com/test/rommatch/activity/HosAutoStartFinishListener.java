/*
 * Click listener that closes the auto-start guide activity it holds, then reports the clicked view
 * to the analytics click-tracking helper.
 */
package com.test.rommatch.activity;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class HosAutoStartFinishListener implements View.OnClickListener {

    public final HosAutoStartGuideActivity activity;

    @Override
    public final void onClick(View it) {
        this.activity.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(it);
    }

    public HosAutoStartFinishListener(HosAutoStartGuideActivity activity) {
        this.activity = activity;
    }
}
