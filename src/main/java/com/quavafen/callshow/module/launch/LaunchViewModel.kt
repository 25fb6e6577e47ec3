/*
 * Runs a chain of permission requests at launch and reports completion through readyLive.
 * startLaunchFlow either marks ready at once or asks CommonABTestManager for test 385. The
 * callback's key then either goes straight to requestStoragePermission or first requests
 * lazyPermissions, then permissionList, and only then requestStoragePermission. Each step logs
 * events through EventTracker. Each callback of the final request sets readyLive to true, whatever
 * the result. checkNotificationPermission is a separate one-time request guarded by a persisted
 * flag.
 */
package com.quavafen.callshow.module.launch

import android.app.Application
import android.os.Build
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.AndroidViewModel
import callshow.common.function.ab.CommonABTestManager
import callshow.common.util.PermissionChecker
import callshow.common.util.PermissionManger
import callshow.common.util.PrefDelegate
import callshow.common.util.PrefUtils
import callshow.common.util.videoringtone.VideoRingtoneHelper
import com.blankj.utilcode.util.RomUtils
import com.heytap.msp.push.HeytapPushManager
import com.permissionx.guolindev.PermissionMediator
import com.rn.device.utils.StatsReporter
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.live.Live
import unnamed.AdSwitch
import unnamed.EventTracker

/**
 * 启动页 ViewModel，处理权限弹窗业务逻辑
 */
class LaunchViewModel(application: Application) : AndroidViewModel(application) {

    /**
     * Built on first read, in checkPermissionResult. It has one base entry, plus one on API 26 and
     * up. Huawei, Honor and Xiaomi devices add two more only when no video ringtone is set, while
     * other devices always add two. For example, a device of another brand on API 30 gets four
     * entries.
     */
    private val lazyPermissions = lazy {
        arrayListOf(StringDecoder.decode("")).apply {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                add(StringDecoder.decode(""))
            }
            if (RomUtils.isHuawei() || "HONOR".equals(Build.BRAND, ignoreCase = true) || RomUtils.isXiaomi()) {
                if (!VideoRingtoneHelper.isRingtoneSet(getApplication<Application>())) {
                    addAll(arrayListOf(StringDecoder.decode(""), StringDecoder.decode("")))
                }
            } else {
                addAll(arrayListOf(StringDecoder.decode(""), StringDecoder.decode("")))
            }
        }
    }

    /**
     * Evaluated eagerly at construction, unlike lazyPermissions; each branch yields a one-entry
     * list, chosen by brand and ringtone state.
     */
    private val permissionList: ArrayList<String> =
        if (RomUtils.isHuawei() || "HONOR".equals(Build.BRAND, ignoreCase = true) || RomUtils.isXiaomi()) {
            if (VideoRingtoneHelper.isRingtoneSet(getApplication<Application>())) {
                arrayListOf(StringDecoder.decode(""))
            } else {
                arrayListOf(StringDecoder.decode(""))
            }
        } else {
            arrayListOf(StringDecoder.decode(""))
        }

    /**
     * Observers treat this as the launch-ready signal; the code here only ever sets it to true.
     */
    val readyLive = Live<Boolean>()

    /**
     * Persisted through PrefDelegate with default true, so once it is written false the
     * notification request is not repeated on later launches.
     */
    private var firstRunFlag by PrefDelegate(StringDecoder.decode(""), true)

    /**
     * 启动权限检查流程
     */
    fun startLaunchFlow(activity: FragmentActivity) {
        // Both switch checks must agree before the A/B request is made; otherwise the permission
        // chain is skipped and the screen is marked ready at once.
        if (AdSwitch.isSwitchOn() && !AdSwitch.isSwitchOff()) {
            CommonABTestManager.requestAbTest(385) { resultCode, key ->
                checkPermissionResult(activity, resultCode, key)
            }
        } else {
            readyLive.value = true
        }
    }

    /**
     * 标记启动流程就绪
     */
    fun markReady() {
        readyLive.value = true
    }

    /**
     * 检查通知权限
     */
    fun checkNotificationPermission() {
        // The request runs only with the switch on, the checker permitting, and the flag still
        // true; clearing the flag afterwards makes it one-shot.
        if (AdSwitch.isSwitchOn() && PermissionChecker.isPermitted()) {
            if (firstRunFlag) {
                EventTracker.trackEvent(
                    StringDecoder.decode(""),
                    action = StringDecoder.decode("")
                )
                HeytapPushManager.requestNotificationPermission()
                firstRunFlag = false
            }
        }
    }

    private fun checkPermissionResult(activity: FragmentActivity, resultCode: Int, key: String?) {
        // A matching key skips both PermissionMediator rounds and jumps to the final request.
        if (StringDecoder.decode("") == key) {
            requestStoragePermission(activity)
        } else {
            EventTracker.trackEvent(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
            // Reading lazyPermissions.value here triggers the list's construction on first use.
            PermissionMediator(activity)
                .permissions(lazyPermissions.value)
                .request { allGranted, grantedList, deniedList ->
                    requestPhonePermissions(activity, allGranted)
                }
        }
    }

    /**
     * The granted flag only chooses which event is logged; both outcomes continue to the
     * permissionList request.
     */
    private fun requestPhonePermissions(activity: FragmentActivity, granted: Boolean) {
        if (granted) {
            EventTracker.trackEvent(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        } else {
            EventTracker.trackEvent(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        }
        EventTracker.trackEvent(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode("")
        )
        PermissionMediator(activity)
            .permissions(permissionList)
            .request { allGranted, grantedList, deniedList ->
                onStoragePermissionResult(activity, allGranted)
            }
    }

    /**
     * As in the previous step, denial only changes the logged event, so the chain always reaches
     * requestStoragePermission.
     */
    private fun onStoragePermissionResult(activity: FragmentActivity, granted: Boolean) {
        if (granted) {
            EventTracker.trackEvent(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        } else {
            EventTracker.trackEvent(
                StringDecoder.decode(""),
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
        }
        requestStoragePermission(activity)
    }

    private fun requestStoragePermission(activity: FragmentActivity) {
        EventTracker.trackEvent(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode("")
        )
        // Granted and denied both store the outcome with PrefUtils and StatsReporter, and cancel
        // stores only a false flag. All three then set readyLive so that launch can continue.
        PermissionManger.requestPermissions(
            activity,
            onGranted = {
                PrefUtils.putFlag(StringDecoder.decode(""), true)
                StatsReporter.reportInterval(StringDecoder.decode(""), true)
                EventTracker.trackEvent(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
                readyLive.value = true
            },
            onDenied = {
                EventTracker.trackEvent(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
                PrefUtils.putFlag(StringDecoder.decode(""), false)
                StatsReporter.reportInterval(StringDecoder.decode(""), false)
                readyLive.value = true
            },
            onCancel = {
                EventTracker.trackEvent(
                    StringDecoder.decode(""),
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
                PrefUtils.putFlag(StringDecoder.decode(""), false)
                readyLive.value = true
            }
        )
    }
}
