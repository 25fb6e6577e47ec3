/*
 * Switches bottom tabs on click by reading the clicked view's tag as the tab index for
 * BottomTabLayout.setPosition, then reports the click to analytics.
 */
package com.quavafen.callmodule.simple.view

import android.view.View
import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callshow.StringDecoder

/**
 * 底部tab点击监听器
 * 根据被点击 view 的 tag 切换 tab，并统计点击事件
 */
class TabClickListener(
    @JvmField val tabLayout: BottomTabLayout
) : View.OnClickListener {

    override fun onClick(v: View) {
        // 切换下标，tag 即 tab 的下标
        val tag = v.tag
        // A view with no tag still has its click reported before the exception propagates.
        if (tag == null) {
            val e = NullPointerException(StringDecoder.decode(""))
            SensorsDataAutoTrackHelper.trackViewOnClick(v)
            throw e
        }
        tabLayout.setPosition(tag as Int)

        // 点击事件
        SensorsDataAutoTrackHelper.trackViewOnClick(v)
    }
}
