package com.quavafen.callmodule.fakepage.fragment

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper

/**
 * 进度按钮的点击：下载/设置进行中时拦截点击，只做统计
 */
object FakeWebThemeDetailClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
