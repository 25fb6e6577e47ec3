/*
 * Callback for the video-ringtone result: logs it, clears the next-page flag only on success,
 * makes the theme current either way, and posts the result to the set-theme LiveData.
 */
package com.quavafen.callmodule.vm

import com.blankj.utilcode.util.LogUtils
import com.quavafen.callshow.StringDecoder

internal class VideoRingtoneResultHandler(
    private val model: ThemeShowViewModel
) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        LogUtils.i(StringDecoder.decode("") + success)
        if (success) {
            model.setHasNextPage(false)
        }

        // 将主题设置为正在使用的主题
        model.setAsCurrentTheme()
        model.getSetThemeLiveData().postValue(success)
        for (i in 0 until 10) {}
    }
}
