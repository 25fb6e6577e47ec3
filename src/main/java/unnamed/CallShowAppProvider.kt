/*
 * Registers this class with ARouter as the provider that wires ad and lifecycle hooks: initAds
 * hands the activity to MainAdViewModel to load ads, setLifecycleEnabled passes its flag to
 * ActivityLifecycle, and init does nothing.
 */
package unnamed

import android.app.Activity
import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.quavafen.callshow.StringDecoder
import com.quavafen.callshow.application.part.ActivityLifecycle
import com.quavafen.callshow.main.ad.MainAdViewModel

@Route(path = "/app/callShowAppProvider")
class CallShowAppProvider : AdSceneCallback {

    /**
     * Hard-coded, so callers always see a non-debug build.
     */
    override fun isDebug(): Boolean = false

    override fun getProviderName(): String = StringDecoder.decode("")

    override fun init(context: Context?) {
    }

    override fun initAds(activity: Activity) {
        MainAdViewModel.loadAd(activity)
    }

    override fun setLifecycleEnabled(allow: Boolean) {
        ActivityLifecycle.setAdAllowed(allow)
    }
}
