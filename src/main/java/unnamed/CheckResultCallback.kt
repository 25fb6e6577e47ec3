/*
 * Handles the banner-switch check result by storing the hidden flag in AppSettings and passing it
 * to the caller.
 */
package unnamed

import com.obraren.tool.network.response.IResponse

class CheckResultCallback internal constructor(
    private val nowMills: Long,
    private val callback: (Boolean) -> Unit
) : IResponse<Boolean> {

    /**
     * A failure treats the banner as hidden and leaves lastSyncMillis unchanged, so the next
     * refresh asks again.
     */
    override fun onFailure(code: String, msg: String) {
        callback(true)
        AppSettings.setBannerHidden(true)
    }

    override fun onSuccess(isHidden: Boolean) {
        ToolLaunchServiceImpl.lastSyncMillis = nowMills
        AppSettings.setBannerHidden(isHidden)
        callback(isHidden)
    }
}
