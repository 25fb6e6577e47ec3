/*
 * Handles a click by passing the fragment's context and a FakeVideoPermissionCallback built on
 * that fragment to AdCacheBase.request, then reports the click to the Sensors Data tracker.
 */
package com.quavafen.callmodule.fakepage.fragment

import android.view.View
import callshow.common.util.AdCacheBase
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callshow.StringDecoder

class DialogClickListener(val fragment: FakeWebThemeDetailFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        AdCacheBase.request(
            fragment.requireContext(),
            StringDecoder.decode(""),
            FakeVideoPermissionCallback(fragment)
        )
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
