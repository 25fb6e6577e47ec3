/*
 * Passes each File, or null, from a download flow to applyDownloadedVideo, together with the held
 * activity and callback.
 */
package com.quavafen.callmodule.guide

import androidx.fragment.app.FragmentActivity
import java.io.File
import kotlinx.coroutines.flow.FlowCollector

class VideoFileCollector(
    private val activity: FragmentActivity,
    private val function: (Boolean) -> Unit
) : FlowCollector<File?> {

    override suspend fun emit(value: File?) {
        SettingCallShowManager.applyDownloadedVideo(activity, value, function)
    }
}
