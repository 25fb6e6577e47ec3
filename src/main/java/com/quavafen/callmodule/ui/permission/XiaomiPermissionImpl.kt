/*
 * Checks runtime permissions kept in groups and, when any is missing, requests them through
 * SimplePermissionManager, then reports the outcome to a Boolean callback. The groups and their
 * tip texts come from two builders that both add entries when AdSwitch is enabled, and the denial
 * text also depends on that switch. If every permission is already granted, the callback gets true
 * at once and no prompt is shown.
 */
package com.quavafen.callmodule.ui.permission

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import com.quavafen.callmodule.util.GuideToast
import com.quavafen.callshow.StringDecoder
import unnamed.AdSwitch

class XiaomiPermissionImpl(val source: String = "") : ISettingPermission {

    /**
     * Returns false at the first denied permission in any group, and true when none is denied,
     * including when a group is empty.
     */
    private fun checkIsAllNormalPermissionAllow(context: Activity, permissionList: ArrayList<List<String>>): Boolean {
        permissionList.forEach { list ->
            list.forEach {
                if (ContextCompat.checkSelfPermission(context, it) == PackageManager.PERMISSION_DENIED) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * One group is always present. When AdSwitch is enabled, two more are added, and the first of
     * these gains a second permission on API 26 (O) and above. So the result has three groups when
     * the switch is on and one when it is off.
     */
    private fun getPermissionList(): ArrayList<List<String>> {
        return arrayListOf<List<String>>().apply {

            add(listOf(StringDecoder.decode(""), StringDecoder.decode("")))

            if (AdSwitch.isEnabled()) {
                val permissionList = mutableListOf(StringDecoder.decode(""))
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    permissionList.add(StringDecoder.decode(""))
                }
                add(permissionList)
                add(listOf(StringDecoder.decode("")))
            }
        }
    }

    /**
     * Gives one tip when AdSwitch is off and three when it is on, matching the group count from
     * getPermissionList.
     */
    private fun getPermissionTipsList(): ArrayList<String> {
        return arrayListOf<String>(StringDecoder.decode("")).apply {
            if (AdSwitch.isEnabled()) {
                add(StringDecoder.decode(""))
                add(StringDecoder.decode(""))
            }
        }
    }

    private fun getDeniedTips(): String {
        return if (AdSwitch.isEnabled()) {
            StringDecoder.decode("")
        } else {
            StringDecoder.decode("")
        }
    }

    override fun checkAndRequestPermission(activity: FragmentActivity, block: (success: Boolean) -> Unit) {
        val permissionList = getPermissionList()
        val permissionTip = getPermissionTipsList()

        if (checkIsAllNormalPermissionAllow(activity, permissionList)) {
            block.invoke(true)
        } else {
            // A new manager is made for each request; its listener turns a grant into true, and
            // both kinds of denial into a toast followed by false.
            SimplePermissionManager().apply {
                listener = (object : SimplePermissionManager.PermissionListener {
                    override fun grated() {
                        block(true)
                    }

                    override fun denied(deniedList: List<String>?) {
                        GuideToast.showToast(getDeniedTips())
                        block(false)
                    }

                    override fun forceDenied() {
                        GuideToast.showToast(getDeniedTips())
                        block(false)
                    }
                })

                // source from the constructor goes to the manager unchanged.
                show(activity, permissionList, permissionTip, source)
            }
        }
    }
}
