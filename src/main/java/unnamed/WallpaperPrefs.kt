package unnamed

import android.content.Context
import com.blankj.utilcode.util.Utils

/**
 * 铃声/壁纸权限的偏好：是否直接打开系统“修改系统设置”页授权（默认是），关闭后改走机型权限引导流程
 */
object WallpaperPrefs {

    private val prefs
        get() = Utils.getApp().getSharedPreferences(WallpaperPrefs::class.java.name, Context.MODE_PRIVATE)

    fun isPermissionGranted(): Boolean = prefs.getBoolean(WallpaperPrefs::class.java.simpleName, true)

    fun setPermissionGranted(granted: Boolean) {
        prefs.edit().putBoolean(WallpaperPrefs::class.java.simpleName, granted).apply()
    }
}
