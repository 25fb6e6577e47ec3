/*
 * Relays the events of the interstitial that ThemeShowAdViewModel.showAdWithCallbacks loads to the
 * caller's onLoaded and onDismissed lambdas. On load it shows the model's interstitialWorker. On
 * show it fills the model's shared tipView slot and, for most scenes, chains the setting
 * interstitial. On close it clears that slot again.
 */
package com.quavafen.callmodule.vm

import android.app.Activity
import callshow.common.view.RewardVideoAdTipView
import com.blankj.utilcode.util.ActivityUtils
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.AdEventListener
import unnamed.AdSwitch

class AdCallbackListener(
    private val activity: Activity,
    private val onLoaded: () -> Unit,
    private val model: ThemeShowAdViewModel,
    private val scene: Int,
    private val onDismissed: () -> Unit,
) : AdEventListener() {
    override fun onAdLoaded() {
        if (!activity.isDestroyed && !activity.isFinishing) {
            onLoaded()
            model.interstitialWorker?.let {
                // Checked again after onLoaded(), because that runs caller code first; the ad
                // shows only while AdSwitch is on and the activity is still alive.
                if (AdSwitch.isEnabled() && !activity.isDestroyed && !activity.isFinishing) {
                    it.show(activity)
                }
            }
        }
    }

    override fun onAdShowFailed() {
        onDismissed()
    }

    override fun onAdShowed() {
        if (!activity.isDestroyed && !activity.isFinishing) {
            // Scenes 3 through 7 each decode their own tip text, and any other scene gets an empty
            // string.
            val positionString = when (scene) {
                3 -> StringDecoder.decode("")
                4 -> StringDecoder.decode("")
                5 -> StringDecoder.decode("")
                6 -> StringDecoder.decode("")
                7 -> StringDecoder.decode("")
                else -> ""
            }
            model.tipView = RewardVideoAdTipView(
                ActivityUtils.getTopActivity(),
                null,
                2)

            model.tipView
                ?.show(
                    positionString, false)

            // Scene 7 is the only case that does not chain showSettingInsertAd.
            if (scene != 0x07) {
                //展示后设置插屏
                model.showSettingInsertAd()
            }
        }}

    /**
     * Hides and nulls the shared tip view before notifying, so the model keeps no view after
     * close.
     */
    override fun onAdClosed() {
        model.tipView?.hide()
        model.tipView = null
        onDismissed()
    }

    override fun onAdFailed(msg: String?) {
        onDismissed()
    }
}
