/*
 * Per-item click listener holding an adapter and a position. A click only reports the view to
 * SensorsData auto-tracking.
 */
package com.quavafen.callmodule.fakepage.adapter

import android.view.View

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class PositionClickListener(val adapter: BaseFakeCategoryDetailListAdapter, val position: Int) : View.OnClickListener {
    override fun onClick(v: View?) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
