/*
 * Serves as a Boolean callback. On true, it builds a local theme for the given file path, makes it
 * the current theme and applies the video off the main thread. The apply result goes to
 * settingResult: success may run a ringtone step and then shows a dialog on the UI thread, while
 * failure shows a long toast. On false, it skips all work and reports failure at once.
 */
package com.quavafen.callmodule.custom.vm

import androidx.lifecycle.viewModelScope
import com.blankj.utilcode.util.ToastUtils
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.guide.SettingCallShowManager
import com.quavafen.callmodule.ui.dialog.SettingSuccessDialog
import com.quavafen.callmodule.util.MmkvFlags
import com.quavafen.callmodule.util.SystemUtil
import com.quavafen.callshow.StringDecoder
import java.io.File
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import unnamed.VideoDownloader

internal class SettingCallShowCallback(
    private val viewModel: CustomVideoViewModel,
    private val path: String,
    private val activity: androidx.fragment.app.FragmentActivity
) : (Boolean) -> Unit {

    override fun invoke(success: Boolean) {
        if (success) {
            val theme = ThemeData().apply {
                // The id is the current time in milliseconds.
                id = System.currentTimeMillis().toString()
                isTheme = true
                isLocal = true
                type = 1
                title = StringDecoder.decode("")
                this.path = this@SettingCallShowCallback.path
            }

            // This is set before the background work because the ringtone step reads title,
            // ringtone and videoUrl back from currentTheme, not from this local object.
            SettingCallShowManager.currentTheme = theme

            // This runs on the IO dispatcher, so results use postValue and the dialog goes through
            // runOnUiThread.
            viewModel.viewModelScope.launch(Dispatchers.IO) {
                SettingCallShowManager.applyDownloadedVideo(activity, File(path)) { ok ->
                    if (ok) {
                        // The ringtone step runs only when ringtones are enabled, and the download
                        // runs only if setSystemRingtone returned true.
                        if (SettingCallShowManager.getRingtoneEnabled()) {
                            MmkvFlags.putString(StringDecoder.decode(""), SettingCallShowManager.currentTheme.title)
                            val canUseRingtone = SystemUtil.setSystemRingtone(activity, SettingCallShowManager.currentTheme.ringtone)
                            if (canUseRingtone) {
                                VideoDownloader.download(SettingCallShowManager.currentTheme.videoUrl)
                            }
                        }
                        viewModel.settingResult.postValue(true)
                        activity.runOnUiThread { showSuccessDialog(activity) }
                    } else {
                        viewModel.settingResult.postValue(false)
                        ToastUtils.showLong(StringDecoder.decode(""))
                    }
                }
            }
        } else {
            viewModel.settingResult.postValue(false)
            ToastUtils.showLong(StringDecoder.decode(""))
        }
    }

    private fun showSuccessDialog(activity: androidx.fragment.app.FragmentActivity) {
        SettingSuccessDialog(activity, StringDecoder.decode(""), { }).show()
    }
}
