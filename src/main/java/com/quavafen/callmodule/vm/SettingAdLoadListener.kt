/*
 * Shows the model's settingInsertWorker on whichever activity is on top once it loads, unless
 * AdSwitch is off or that activity is finishing or destroyed.
 */
package com.quavafen.callmodule.vm

import com.blankj.utilcode.util.ActivityUtils
import com.xm.ark.adcore.ad.listener.AdEventListener
import unnamed.AdSwitch

class SettingAdLoadListener(private val model: ThemeShowAdViewModel) : AdEventListener() {
    override fun onAdLoaded() {
        model.settingInsertWorker?.let {
            val topActivity = ActivityUtils.getTopActivity()
            if (AdSwitch.isEnabled() && !topActivity.isDestroyed && !topActivity.isFinishing) {
                it.show(topActivity)
            }
        }
    }
}
