/*
 * Back button handler for the video list screen: it finishes the owning activity, then reports the
 * click to Sensors Data auto-tracking.
 */
package com.quavafen.callmodule.fakepage.activity

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class BaseFakeVideoListCloseListener(@JvmField val activity: BaseFakeVideoListActivity) :
    View.OnClickListener {

    override fun onClick(v: View) {
        val flag = BaseFakeVideoListActivity.DEFAULT_FLAG
        // finish only schedules teardown, so v is still usable for the tracking call that follows.
        activity.finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
