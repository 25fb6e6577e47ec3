/*
 * Click handler for the in-call bottom image: it finishes FakeVirtualInCallActivity, then reports
 * the click to Sensors Data auto-tracking.
 */
package com.quavafen.callmodule.fakepage.activity

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class FakeVirtualInCallCloseListener(@JvmField val activity: FakeVirtualInCallActivity) :
    View.OnClickListener {

    override fun onClick(v: View) {
        val flag = FakeVirtualInCallActivity.DEFAULT_FLAG
        activity.finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
