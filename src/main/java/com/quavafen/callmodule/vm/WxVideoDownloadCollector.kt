/*
 * Reacts to a downloaded video by having AdManager's ad cache show it, passing the activity, i and
 * the file's absolute path. The boolean show result goes to setWechatThemeAndNotify, and a null
 * file sends false without any show call.
 */
package com.quavafen.callmodule.vm

import androidx.fragment.app.FragmentActivity
import java.io.File
import kotlinx.coroutines.flow.FlowCollector
import unnamed.AdManager

internal class WxVideoDownloadCollector(
    private val activity: FragmentActivity,
    private val i: Int,
    private val model: ThemeShowViewModel
) : FlowCollector<File?> {
    override suspend fun emit(value: File?) {
        if (value != null) {
            val show = AdManager.getInstance().adCache.show(activity, i, value.absolutePath)
            if (show) {
                model.setWechatThemeAndNotify(true)
            } else {
                model.setWechatThemeAndNotify(false)
            }
        } else {
            model.setWechatThemeAndNotify(false)
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }
}
