/*
 * Shows the loaded ad on the current top activity, using the worker that loadAd or loadBannerAd
 * assigns; with no worker set, onAdLoaded does nothing.
 */
package unnamed

import com.blankj.utilcode.util.ActivityUtils
import com.xm.ark.adcore.ad.listener.AdEventListener
import com.xm.ark.adcore.core.AdWorker

abstract class AdShowListener : AdEventListener() {
    var adWorker: AdWorker? = null

    override fun onAdLoaded() {
        adWorker?.show(ActivityUtils.getTopActivity())
    }
}
