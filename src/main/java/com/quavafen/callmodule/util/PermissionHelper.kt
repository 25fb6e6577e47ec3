/*
 * Holds fixed permission-name lists, sets up the shared PermissionManager once with a
 * device-specific RomInfo, and checks whether a list of runtime permissions is granted. Every list
 * entry comes from StringDecoder when the object is first touched. uploadPermissionInfo takes its
 * permission map from buildPermissionMap, so which entries reach PermissionManager depends on the
 * ROM and API level at the time of that call.
 */
package com.quavafen.callmodule.util

import android.content.Context
import android.os.Build
import androidx.core.content.PermissionChecker
import callshow.common.util.videoringtone.VideoRingtoneHelper
import com.blankj.utilcode.util.RomUtils
import com.quavafen.callmodule.R
import com.quavafen.callshow.StringDecoder
import com.test.rommatch.entity.AutoPermission
import com.test.rommatch.entity.RomInfo
import com.test.rommatch.util.PermissionManager
import com.xm.ark.adcore.core.AdCoreConfig
import com.obraren.tool.bucket.AppContextProvider
import unnamed.AppSettings
import java.util.Objects

object PermissionHelper {

    val primaryPermissions = mutableListOf(
        StringDecoder.decode(""),
        StringDecoder.decode("")
    )
        get() {
            return field
        }


    val secondaryPermissions = listOf(
        StringDecoder.decode(""),
        StringDecoder.decode("")
    )


    val extraPermissions = listOf(
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode("")
    )


    val trackedPermissions = mutableListOf(
        StringDecoder.decode("")
    )


    val fallbackPermissions = mutableListOf(
        StringDecoder.decode(""),
        StringDecoder.decode(""),
        StringDecoder.decode("")
    )

    /**
     * Sized two: index 0 takes the first decoded value and index 1 the second; as a var, callers
     * can replace the whole list.
     */
    var customPermissions = MutableList(2) {
        if (it == 0) {
            StringDecoder.decode("")
        } else {
            StringDecoder.decode("")
        }
    }


    /**
     * 悬浮窗和设置铃声权限信息
     */
    private fun buildPermissionMap(context: Context): Map<Int, AutoPermission> {
        // Keys mirror each entry's permission type, so a later put for the same type replaces the
        // earlier one; on ROMs that match neither branch the map stays empty.
        val permissionMap: MutableMap<Int, AutoPermission> = HashMap()
        //华为
        if (RomUtils.isHuawei() || "HONOR".equals(Build.BRAND, ignoreCase = true)) {
            val permissionSetRing = AutoPermission()
            permissionSetRing.setPermissionType(31)
            permissionSetRing.setIconResId(R.mipmap.ic_permission_set_ring)
            permissionSetRing.setTitle(StringDecoder.decode(""))
            permissionMap[31] = permissionSetRing

            //悬浮窗权限弹窗图
            if (!VideoRingtoneHelper.isSupported(context) && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                val autoPermission = AutoPermission()
                autoPermission.setPermissionType(1)
                autoPermission.setIconResId(R.mipmap.ic_permission_floatwindow)
                autoPermission.setTitle(StringDecoder.decode(""))
                permissionMap[1] = autoPermission
            }
        }
        //vivo、oppo
        if (RomUtils.isVivo() || RomUtils.isOppo()) {
            val autoPermission = AutoPermission()
            autoPermission.setPermissionType(1)
            autoPermission.setIconResId(R.mipmap.ic_permission_floatwindow)
            autoPermission.setTitle(StringDecoder.decode(""))
            permissionMap[1] = autoPermission

            val permissionSetRing = AutoPermission()
            permissionSetRing.setPermissionType(31)
            permissionSetRing.setIconResId(R.mipmap.ic_permission_set_ring)
            permissionSetRing.setTitle(StringDecoder.decode(""))
            permissionMap[31] = permissionSetRing
        }
        return permissionMap
    }

    /**
     * 初始化权限管理
     */
    fun uploadPermissionInfo(context: Context) {
        Objects.requireNonNull(PermissionManager.getInstance())
        // Setup runs only while PermissionManager is uninitialized, so later calls keep the first
        // configuration; the requireNonNull above throws if getInstance returns null.
        if (!PermissionManager.isInitialized()) {
            val builder = RomInfo.Builder()
            builder.setShowDialog(false)
                .setAccelerate(true)
                .setAppId(AppContextProvider.getInstance().getAppId())
                .setCachedValue(AppSettings.getCachedValue())
                .setOaid(AdCoreConfig.getMdidInfo().oaid ?: "")
                .setAppType(9)
                .setPermissionMap(buildPermissionMap(context))
            PermissionManager.getInstance().setup(context, builder.build())
        }
    }

    /**
     * 权限确认
     */
    fun areAllPermissionsGranted(permissions: List<String>, context: Context): Boolean {
        // An empty list yields true; the loop stops at the first permission that is not granted.
        for (permission in permissions) {
            // Below API 23 no check is made, so every permission counts as granted.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (PermissionChecker.checkSelfPermission(context, permission)
                    != PermissionChecker.PERMISSION_GRANTED
                ) {
                    return false
                }
            }
        }
        return true
    }

}
