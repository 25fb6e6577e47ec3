/*
 * Builds and starts ad workers behind a global switch. createAdWorker returns null while AdSwitch
 * is off, and both loaders hand the worker to their AdShowListener before calling load, so the
 * listener can show the ad once it has loaded.
 */
package unnamed

import android.content.Context
import android.view.ViewGroup
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.adcore.core.IAdListener
import com.xm.ark.base.common.ad.SceneAdRequest

@JvmOverloads
fun createAdWorker(context: Context, sceneAdRequest: SceneAdRequest, params: AdWorkerParams? = null, listener: IAdListener? = null): AdWorker? {
    // With the switch off no worker is created, so callers receive null and nothing loads.
    if (!AdSwitch.isEnabled()) return null
    return AdWorker(context, sceneAdRequest, params, listener)
}

fun loadBannerAd(context: Context, adPosition: String, adContainer: ViewGroup,
                 listener: AdShowListener = DefaultAdListener()): AdWorker? {
    val params = AdWorkerParams()
    params.setBannerContainer(adContainer)
    val adWorker = createAdWorker(context, SceneAdRequest(adPosition), params, listener)
    // Assigned even when null, which clears any worker left from an earlier request on the same
    // listener.
    listener.adWorker = adWorker
    if (adWorker != null && AdSwitch.isEnabled()) {
        adWorker.load()
    }
    return adWorker
}

@JvmOverloads
fun loadAd(context: Context, adPosition: String, listener: AdShowListener): AdWorker? {
    val adWorker = createAdWorker(context, SceneAdRequest(adPosition), listener = listener)
    listener.adWorker = adWorker
    if (adWorker != null && AdSwitch.isEnabled()) {
        adWorker.load()
    }
    return adWorker
}
