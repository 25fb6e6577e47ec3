package callshow.common.function.wallpaper

import android.app.Activity
import android.app.WallpaperManager
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import com.obraren.tool.utils.MmkvStore
import com.quavafen.callshow.StringDecoder

/**
 * 动态壁纸：打开系统动态壁纸设置页（请求码 [REQUEST_CODE]），并判断本应用的动态壁纸是否已设置。
 */
object WallpaperHelper {

    const val REQUEST_CODE = 10011

    private val KEY_SETTING = StringDecoder.decode("")

    /** 当前系统动态壁纸是否为本应用的 */
    @JvmStatic
    fun isWallpaperApplied(context: Context): Boolean {
        MmkvStore.putBoolean(KEY_SETTING, false)
        return try {
            WallpaperManager.getInstance(context).wallpaperInfo?.packageName == context.packageName
        } catch (e: Exception) {
            false
        }
    }

    /** 是否正在进行动态壁纸设置（已打开系统设置页，尚未返回结果） */
    @JvmStatic
    fun isWallpaperInUse(context: Context): Boolean = MmkvStore.getBooleanOr(KEY_SETTING, false)

    /** 打开系统动态壁纸设置页，结果回到 activity 的 onActivityResult(REQUEST_CODE) */
    @JvmStatic
    fun startSetting(activity: Activity, service: Class<*>): Boolean {
        val intent = Intent(WallpaperManager.ACTION_CHANGE_LIVE_WALLPAPER)
            .putExtra(WallpaperManager.EXTRA_LIVE_WALLPAPER_COMPONENT, ComponentName(activity, service))
        return try {
            MmkvStore.putBoolean(KEY_SETTING, true)
            activity.startActivityForResult(intent, REQUEST_CODE)
            true
        } catch (e: Exception) {
            MmkvStore.putBoolean(KEY_SETTING, false)
            false
        }
    }
}
