package callshow.common.util

import android.app.Activity
import android.content.Context
import android.content.Intent

/** 安全地打开页面：非 Activity 上下文补上 NEW_TASK，找不到页面时返回 false */
object IntentLauncher {
    @JvmStatic
    fun startActivity(context: Context, intent: Intent): Boolean {
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return try {
            context.startActivity(intent)
            true
        } catch (e: Exception) {
            false
        }
    }
}
