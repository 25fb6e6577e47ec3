/*
 * Click listener that closes the held HosGuideActivity, then reports the clicked view to the
 * analytics click-tracking helper.
 */
package com.test.rommatch.activity;

import android.view.View;

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class HosFinishListener implements View.OnClickListener {

    public final HosGuideActivity activity;

    @Override
    public final void onClick(View it) {
        this.activity.finish();
        SensorsDataAutoTrackHelper.trackViewOnClick(it);
    }

    public HosFinishListener(HosGuideActivity activity) {
        this.activity = activity;
    }
}
