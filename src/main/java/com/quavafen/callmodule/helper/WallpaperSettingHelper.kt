/*
 * Requests two permissions, then on an IO coroutine either passes the theme's picture path to
 * AdSwitch.show or downloads the theme's cover to a path derived from its title. requestWallpaper
 * must run first, since it stores the theme and storage flag that the private steps read with
 * non-null assertions. A refusal shows a toast and reports false through resultCallback, while the
 * other paths hand this helper to listener objects.
 */
package com.quavafen.callmodule.helper

import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.ToastUtils
import com.permissionx.guolindev.PermissionMediator
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.data.repository.CallShowRepository
import com.quavafen.callshow.StringDecoder
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AdSwitch
import unnamed.CallShowPaths
import unnamed.DownloadLauncher
import java.io.File

class WallpaperSettingHelper {
    private val repository = CallShowRepository()
    /**
     * Invoked here only with false, when permission is refused.
     */
    var resultCallback: ((Boolean) -> Unit)? = null

    private var theme: ThemeData? = null
    private var storageGranted = false

    private val permissions = listOf(StringDecoder.decode(""),StringDecoder.decode(""))


    fun requestWallpaper(activity: FragmentActivity, scope: CoroutineScope, type: String, theme: ThemeData, storageGranted: Boolean) {
        this.theme = theme
        this.storageGranted = storageGranted

        PermissionMediator(activity)
            .permissions(permissions).request { allGranted, _, _ ->
                    if (allGranted) {
                        // The file existence and size checks below run on the IO dispatcher, off
                        // the main thread.
                        scope.launch(Dispatchers.IO) {
                            downWallpaper(activity)
                        }
                    } else {
                        ToastUtils.showLong(StringDecoder.decode(""))
                        resultCallback?.invoke(false)
                    }
        }
    }

    private suspend fun downWallpaper(activity: FragmentActivity) {
        if (theme == null) {
            return
        }
        if (storageGranted) {
            // 有分区存储权限，直接设置
            openPicture(activity)
            return
        }

        // The cached file path comes from the theme title, so themes sharing a title share one
        // file.
        val file = File(CallShowPaths.getFileAbsolutePath(theme!!.title))
        if (file.exists()) {
            // 缓存已存在
            if (file.length() == theme!!.fileSize) {
                openPicture(activity)
            } else {
                launchThemeFile(activity)
            }
        } else {
            launchThemeFile(activity)
        }
    }

    private fun launchThemeFile(activity: FragmentActivity) {
        DownloadLauncher.launch(
            url = theme!!.detailCoverUrl,
            saveFilePath = CallShowPaths.getFileAbsolutePath(theme!!.title),
            permissionRequestCallbackOnTransferMode = false,
            fragmentActivity = activity,
            publicStorageKey = 1000,
            downloadCallback = ThemeDownloadCallback(activity, this),
            1
        )
    }

    private fun openPicture(activity: FragmentActivity) {
        // Uses getPicturePath, while the download in launchThemeFile saves to getFileAbsolutePath.
        AdSwitch.show(
            CallShowPaths.getPicturePath(theme!!.title), 1, CallShowSaveListener(activity, this@WallpaperSettingHelper))
    }
}
