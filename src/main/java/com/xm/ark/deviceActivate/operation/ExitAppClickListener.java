/*
 * A stateless, shared click handler that closes every activity of the app and then reports the
 * click to SensorsData.
 */
package com.xm.ark.deviceActivate.operation;

import android.view.View;

import com.blankj.utilcode.util.ActivityUtils;
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper;

public final class ExitAppClickListener implements View.OnClickListener {

    /**
     * The private constructor makes this the only instance.
     */
    public static final ExitAppClickListener INSTANCE = new ExitAppClickListener();

    private ExitAppClickListener() {
        super();
    }

    @Override
    public final void onClick(View view) {
        ActivityUtils.finishAllActivities();
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
