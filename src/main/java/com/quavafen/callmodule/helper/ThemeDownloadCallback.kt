package com.quavafen.callmodule.helper

import androidx.fragment.app.FragmentActivity
import unnamed.AdSwitch
import unnamed.DownloadLauncher
import java.io.File

/**
 * 壁纸图片下载完成后打开图片并设为壁纸，失败时把结果回调给 WallpaperSettingHelper
 */
class ThemeDownloadCallback(
    private val activity: FragmentActivity,
    private val helper: WallpaperSettingHelper
) : DownloadLauncher.DownloadCallback {

    override fun onDownloadSuccess(file: File) {
        AdSwitch.show(file.absolutePath, 1, CallShowSaveListener(activity, helper))
    }

    override fun onDownloadFailed() {
        activity.runOnUiThread { helper.resultCallback?.invoke(false) }
    }
}
