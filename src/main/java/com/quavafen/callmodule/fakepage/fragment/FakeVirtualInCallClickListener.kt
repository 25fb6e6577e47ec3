/*
 * On click, finishes the activity that hosts the virtual in-call fragment, then reports the click
 * to the Sensors Data auto-tracking helper.
 */
package com.quavafen.callmodule.fakepage.fragment

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

class FakeVirtualInCallClickListener(private val fragment: FakeVirtualInCallFragment) : View.OnClickListener {
    override fun onClick(v: View) {
        fragment.requireActivity().finish()
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

}
