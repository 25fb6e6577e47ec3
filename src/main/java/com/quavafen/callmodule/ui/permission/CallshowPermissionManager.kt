/*
 * Picks a permission helper by the device's brand and ROM, then hands it the activity and the
 * caller's callback, so the Boolean outcome reaches block unchanged.
 */
package com.quavafen.callmodule.ui.permission

import android.os.Build
import androidx.fragment.app.FragmentActivity
import com.blankj.utilcode.util.RomUtils

/**
 * 拨打 拼装 铃声设置 铃声通知栏 弹框权限检查
 */
object CallshowPermissionManager {

    fun checkAndRequestPermission(activity: FragmentActivity, fromSource: String, block: (Boolean) -> Unit) {
        // The checks run in this order: Huawei or HONOR-branded devices share one branch, Xiaomi
        // comes next, and every other ROM falls to the default helper.
        when {
            //华为
            RomUtils.isHuawei() || "HONOR".equals(Build.BRAND, ignoreCase = true) -> {
                HuaweiPermissionImpl(fromSource)
            }
            //小米
            RomUtils.isXiaomi() -> {
                XiaomiPermissionImpl(fromSource)
            }
            //其他
            else -> {
                OVPermissionImpl(fromSource)
            }
        }.checkAndRequestPermission(activity) {
            block(it)
        }
    }

}
