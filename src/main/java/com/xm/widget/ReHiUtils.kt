package com.xm.widget

import android.content.ComponentName
import android.content.Context
import android.content.pm.PackageManager

/**
 * 组件开关：启用或停用应用内的组件（桌面小组件等），不杀进程。
 */
object ReHiUtils {
    @JvmStatic
    fun reflectHi(context: Context, component: ComponentName, enabled: Boolean) {
        val state = if (enabled) PackageManager.COMPONENT_ENABLED_STATE_ENABLED
        else PackageManager.COMPONENT_ENABLED_STATE_DISABLED
        try {
            if (context.packageManager.getComponentEnabledSetting(component) != state) {
                context.packageManager.setComponentEnabledSetting(component, state, PackageManager.DONT_KILL_APP)
            }
        } catch (e: Exception) {
            // 组件不存在
        }
    }
}
