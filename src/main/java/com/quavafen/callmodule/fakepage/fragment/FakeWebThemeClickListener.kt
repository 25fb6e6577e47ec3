/*
 * On click, applies the theme through the web theme detail fragment, then reports the click to
 * Sensors Data auto-tracking.
 */
package com.quavafen.callmodule.fakepage.fragment

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class FakeWebThemeClickListener(private val fragment: FakeWebThemeDetailFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.applyTheme()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
