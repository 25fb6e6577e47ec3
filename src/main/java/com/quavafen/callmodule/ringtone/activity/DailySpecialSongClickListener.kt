package com.quavafen.callmodule.ringtone.activity

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

/**
 * 设置铃声时的遮罩点击：拦截点击，不做处理
 */
class DailySpecialSongClickListener : View.OnClickListener {

    override fun onClick(v: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }

    companion object {
        @JvmField
        val INSTANCE = DailySpecialSongClickListener()
    }
}
