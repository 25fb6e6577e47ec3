package callshow.common.util

import android.content.Context
import android.content.Intent

/** 打开页面（同 [IntentLauncher.startActivity]） */
object IntentHelper {
    @JvmStatic
    fun launch(context: Context, intent: Intent): Boolean = IntentLauncher.startActivity(context, intent)
}
