/*
 * Handles ad events for the back-press ad. When the ad loads it asks MainBackPressed.showAd to
 * display it. When the ad is shown it sets the shown flag and opens BackPressFlowAdActivity. When
 * the ad closes it clears the flag and posts an event on BusCenter. The flag is set through
 * MainBackPressed itself rather than the instance, so it is shared state.
 */
package com.quavafen.callshow.main

import android.app.Activity
import android.content.Intent
import com.quavafen.callshow.main.ad.BackPressFlowAdActivity
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.AdEventListener
import com.obraren.tool.core.bus.BusCenter

class BackPressAdListener(
    private val backPressed: MainBackPressed,
    private val activity: Activity
) : AdEventListener() {

    override fun onAdShowed() {
        MainBackPressed.setAdShown(true)
        // run only changes the receiver; the Intent still uses the activity passed to the
        // constructor.
        backPressed.run {
            // 跳转广告流页面
            activity.startActivity(
                Intent(
                    activity,
                    BackPressFlowAdActivity::class.java
                )
            )
        }
    }

    override fun onAdClosed() {
        MainBackPressed.setAdShown(false)
        // 广告关闭后发送事件
        BusCenter.post(StringDecoder.decode(""), 0)
    }

    override fun onAdLoaded() {
        MainBackPressed.showAd(backPressed,activity)
    }
}
