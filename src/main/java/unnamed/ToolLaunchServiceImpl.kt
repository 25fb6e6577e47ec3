/*
 * ARouter-registered implementation of ToolLaunchProvider. refreshSwitch either sends a request
 * whose CheckResultCallback stores the result and updates lastSyncMillis, or answers straight from
 * AppSettings. checkPrivacy hands off to ReportManager's device-info upload together with the
 * caller's continuation.
 */
package unnamed

import android.content.Context
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.TimeUtils
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.network.NetworkHelper
import com.obraren.tool.network.request.RequestBuilderImpl
import java.util.Objects

@Route(path = "/toollaunch/provider/ToolLaunchService")
class ToolLaunchServiceImpl : ToolLaunchProvider {
    /**
     * Nothing to set up here; ARouter calls this when it creates the provider.
     */
    override fun init(context: Context?) {

    }

    /**
     * lastSyncMillis starts at 0, so the first call always hits the network. Example: with a last
     * sync at 100000 ms, a call at 110000 gives 10000 and reuses the stored flag, while 116000
     * gives 16000 and requests again.
     */
    override fun refreshSwitch(onNext: (isHidden: Boolean) -> Unit) {
        val currentTimeMillis = TimeUtils.getNowMills()
        // Ask the server at most once every 15 seconds, otherwise answer from the stored value
        if (currentTimeMillis - lastSyncMillis > 15000L) {
            StringDecoder.decode("")
            StringDecoder.decode("")
            val reportManager = ReportManager.getInstance()
            val callback = CheckResultCallback(currentTimeMillis, onNext)
            // Throws NullPointerException before any request is sent if getInstance returned null.
            Objects.requireNonNull(reportManager)
            (NetworkHelper.newRequestWithUrl(NetworkHelper.buildUrl(StringDecoder.decode(""))) as RequestBuilderImpl)
                .execute(callback)
        } else {
            StringDecoder.decode("")
            StringDecoder.decode("")
            onNext(AppSettings.isBannerHidden())
        }

    }

    override fun checkPrivacy(context: Context, onNext: () -> Unit) {
        ReportManager.getInstance().uploadDeviceInfo(context, onNext)
    }

    companion object {
        /**
         * Shared by all instances and set by CheckResultCallback on success, not on failure, so a
         * failed request does not start the 15-second window.
         */
        var lastSyncMillis = 0L
    }
}
