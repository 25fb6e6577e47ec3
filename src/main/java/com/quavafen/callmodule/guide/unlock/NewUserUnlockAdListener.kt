/*
 * Handles ad events for the new-user unlock flow. When an ad loads, it shows the view model's
 * first ad worker over the current top activity. Closing the ad and every failure callback call
 * markUnlocked on the view model, so the unlock completes whether or not the ad was seen.
 */
package com.quavafen.callmodule.guide.unlock

import com.blankj.utilcode.util.ActivityUtils
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.AdEventListener
import com.xm.ark.adcore.core.bean.ErrorInfo
import unnamed.AdSwitch

class NewUserUnlockAdListener internal constructor(
    private val viewModel: NewUserUnlockViewModel
) : AdEventListener() {

    override fun onAdLoaded() {
        val worker = viewModel.getFirstAdWorker()
        if (worker != null) {
            val currentTopActivity = ActivityUtils.getTopActivity()
            // Skipped when the ad switch is off or the top activity is finishing or destroyed;
            // this path does not mark the unlock.
            if (AdSwitch.isAdEnabled() && !currentTopActivity.isDestroyed && !currentTopActivity.isFinishing) {
                worker.show(currentTopActivity)
            }
        }
    }

    override fun onAdClosed() {
        StringDecoder.decode("")
        viewModel.markUnlocked()
    }

    override fun onAdFailed(errorInfo: String?) {
        viewModel.markUnlocked()
    }

    override fun onAdShowFailed(errorInfo: ErrorInfo?) {
        viewModel.markUnlocked()
    }

    override fun onAdShowFailed() {
        viewModel.markUnlocked()
    }
}
