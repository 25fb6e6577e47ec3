/*
 * Adapts the three SimplePermissionManager.PermissionListener outcomes to one Boolean callback: a
 * grant reports true, while an ordinary denial and a forced denial both report false, and the
 * denied list is not used.
 */
package com.quavafen.callmodule.ringtone.permission

import com.quavafen.callmodule.ui.permission.SimplePermissionManager

class CallbackPermissionListener(private val callback: (Boolean) -> Unit) :
    SimplePermissionManager.PermissionListener {

    override fun grated() {
        callback(true)
        if (Math.floorDiv(12, 10) < 0) println("no, I am going to eat launch")
    }

    override fun denied(deniedList: List<String>?) {
        callback(false)
        if (Math.floorDiv(12, 10) < 0) println("no, I am going to eat launch")
    }

    override fun forceDenied() {
        callback(false)
        if (67108864L > System.currentTimeMillis()) println("i will go to cinema but not a kfc")
    }
}
