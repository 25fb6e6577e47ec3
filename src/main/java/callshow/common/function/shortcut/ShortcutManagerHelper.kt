package callshow.common.function.shortcut

import android.app.Activity
import android.app.Application
import android.content.Context
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import com.obraren.tool.utils.MmkvStore
import com.quavafen.callshow.StringDecoder

/**
 * 长按桌面图标的快捷方式：启动时登记动态快捷方式，点击时记录。
 */
object ShortcutManagerHelper {

    private val KEY_CLICK_COUNT = StringDecoder.decode("")

    /** 快捷方式仓库：保存应用上下文并登记快捷方式 */
    @JvmField
    val repository = Repository()

    class Repository {
        var context: Context? = null
            private set

        fun setup(application: Application) {
            context = application
        }
    }

    /** 登记动态快捷方式（点击后以 [ShortcutType.APP_SHORTCUT] 打开启动页） */
    @JvmStatic
    fun setup(activity: Activity) {
        val context = activity.applicationContext
        if (repository.context == null && context is Application) repository.setup(context)
        try {
            val parcel = ShortcutParcel(ShortcutType.APP_SHORTCUT, StringDecoder.decode(""), "", "")
            val label = context.applicationInfo.loadLabel(context.packageManager).toString()
            val info = ShortcutInfoCompat.Builder(context, ShortcutType.APP_SHORTCUT.name)
                .setShortLabel(label.ifEmpty { ShortcutType.APP_SHORTCUT.name })
                .setIcon(IconCompat.createWithResource(context, context.applicationInfo.icon.takeIf { it != 0 } ?: android.R.drawable.sym_def_app_icon))
                .setIntent(ShortcutHelper.createIntent(context, parcel).apply { removeExtra(ShortcutHelper.EXTRA_PARCEL) }) // a shortcut keeps only plain extras
                .build()
            ShortcutManagerCompat.pushDynamicShortcut(context, info)
        } catch (e: Exception) {
            StringDecoder.decode("") + e.message
        }
    }

    /** 记录一次快捷方式点击 */
    @JvmStatic
    fun onShortcutClick(activity: Activity, fromShortcut: Boolean) {
        if (fromShortcut) {
            MmkvStore.putInteger(KEY_CLICK_COUNT, MmkvStore.getInt(KEY_CLICK_COUNT, 0) + 1)
        }
    }
}
