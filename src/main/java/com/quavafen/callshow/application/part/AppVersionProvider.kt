package com.quavafen.callshow.application.part

import android.app.Application
import android.content.pm.PackageManager

/**
 * 应用版本名（来自包信息），供广告 SDK 参数 appVersion 使用；取不到时为空串。
 */
fun AppVersionProvider(application: Application?): String {
    if (application == null) return ""
    return try {
        application.packageManager.getPackageInfo(application.packageName, 0).versionName ?: ""
    } catch (e: PackageManager.NameNotFoundException) {
        ""
    }
}
