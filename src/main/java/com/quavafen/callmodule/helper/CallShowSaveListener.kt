package com.quavafen.callmodule.helper

import android.app.WallpaperManager
import android.graphics.BitmapFactory
import androidx.fragment.app.FragmentActivity
import java.io.File

/**
 * 图片就绪后（AdSwitch.show 传回图片路径）把它设为系统壁纸，结果回调给 WallpaperSettingHelper
 */
class CallShowSaveListener(
    private val activity: FragmentActivity,
    private val helper: WallpaperSettingHelper
) {

    fun onPictureReady(path: String?) {
        val success = try {
            val file = if (path.isNullOrEmpty()) null else File(path)
            val bitmap = if (file != null && file.exists()) BitmapFactory.decodeFile(file.absolutePath) else null
            if (bitmap != null) {
                WallpaperManager.getInstance(activity).setBitmap(bitmap)
                true
            } else {
                false
            }
        } catch (e: Exception) {
            false
        }
        activity.runOnUiThread { helper.resultCallback?.invoke(success) }
    }
}
