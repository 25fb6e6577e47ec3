/*
 * Keeps an install flag in MmkvStore. saveInstallFlag sets it under AppSettings conditions, and
 * initIfMainProcess reads it only in the process named after the package.
 */
package com.quavafen.callshow.application.part

import android.content.Context
import android.text.TextUtils
import com.quavafen.callshow.StringDecoder
import com.xm.ark.base.utils.device.AppUtils
import com.obraren.tool.utils.MmkvStore
import unnamed.AppSettings

object ProcessStartupHelper {

    private val installFlagKey: String = StringDecoder.decode("")

    @JvmStatic
    fun saveInstallFlag(context: Context?) {
        // Writes true only when the cache is not ready but a non-empty cached value exists. In
        // every other case the stored value stays as it is.
        if (AppSettings.isCacheReady().not() && TextUtils.isEmpty(AppSettings.getCachedValue()).not()) {
            MmkvStore.putBoolean(installFlagKey, true)
        }
    }

    /**
     * 仅在主进程中读取安装标记。
     */
    @JvmStatic
    fun initIfMainProcess(context: Context?) {
        if (AppUtils.getCurProcessName(context) == context?.packageName) {
            MmkvStore.getBooleanOr(installFlagKey, false)
        }
    }

}
