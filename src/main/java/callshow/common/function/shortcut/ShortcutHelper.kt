package callshow.common.function.shortcut

import android.content.Context
import android.content.Intent

/**
 * 入口 Intent：打开应用的启动页（清单里的 LAUNCHER）并带上 [ShortcutParcel]。
 */
object ShortcutHelper {

    const val EXTRA_PARCEL = "shortcut_parcel"

    @JvmStatic
    fun createIntent(context: Context, parcel: ShortcutParcel): Intent {
        val intent = context.packageManager.getLaunchIntentForPackage(context.packageName)
            ?: Intent(Intent.ACTION_MAIN).setPackage(context.packageName)
        return intent
            .setAction(Intent.ACTION_VIEW)
            .putExtra(EXTRA_PARCEL, parcel)
            .putExtra("shortcut_type", parcel.type.name)
            .putExtra("shortcut_name", parcel.name)
            .putExtra("shortcut_jump_path", parcel.jumpPath)
            .putExtra("shortcut_jump_tab", parcel.jumpTab)
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
    }
}
