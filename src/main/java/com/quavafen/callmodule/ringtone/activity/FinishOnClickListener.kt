/*
 * Click listener that closes the given DailySpecialSongActivity first, then reports the clicked
 * view to the analytics auto-track helper.
 */
package com.quavafen.callmodule.ringtone.activity

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class FinishOnClickListener(val activity: DailySpecialSongActivity): View.OnClickListener {
    override fun onClick(v: View) {
        activity.finish()

        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
