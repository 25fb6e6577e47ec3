/*
 * Adapts PermissionResultListener to a plain Boolean callback. Only the overall result is
 * forwarded; the granted and refused permission lists are ignored.
 */
package com.quavafen.callmodule.vm

import android.os.Build
import unnamed.PermissionResultListener

class ThemeChangeAdapter(
    val callback: (Boolean) -> Unit
) : PermissionResultListener {
    override fun onPermissionResult(
        result: Boolean,
        grantedList: List<String?>?,
        refusedList: List<String?>?
    ) {
        callback(result)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }
}
