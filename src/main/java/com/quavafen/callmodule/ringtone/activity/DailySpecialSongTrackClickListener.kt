package com.quavafen.callmodule.ringtone.activity

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

/**
 * 曲目按钮点击：只做点击统计
 */
class DailySpecialSongTrackClickListener : View.OnClickListener {

    override fun onClick(v: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    companion object {
        @JvmField
        val INSTANCE = DailySpecialSongTrackClickListener()
    }
}
