/*
 * Back button handler for the theme detail screen: it finishes FakeWebThemeDetailActivity, then
 * reports the click to Sensors Data auto-tracking.
 */
package com.quavafen.callmodule.fakepage.activity

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class FakeWebThemeDetailCloseListener(@JvmField val activity: FakeWebThemeDetailActivity) :
    View.OnClickListener {

    override fun onClick(v: View) {
        val flag = FakeWebThemeDetailActivity.DEFAULT_FLAG
        activity.finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
