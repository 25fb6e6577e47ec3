/*
 * Walks a FragmentActivity through runtime permissions, two special grants (an enabled
 * accessibility service and the check behind PermissionFixUtil.isFlowPermissionGranted) and
 * possibly the default-dialer role, reporting the outcome through a Boolean callback.
 * checkAndRequestPermission is the entry point. Runtime permissions go through
 * SimplePermissionManager, and special grants go through ROM-specific dialogs or a headless
 * SpecialPermissionFragment. Their callbacks re-enter checkAllPermissionIsSuccess, which rechecks
 * everything from the start. The callback only receives true from checkIsNeedSettingDefaultCall,
 * and AdSwitch flags decide whether failures lead to retry dialogs or end at once.
 */
package com.quavafen.callmodule.ui.permission

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build

import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity

import callshow.common.function.player.XPlayer
import callshow.common.util.RomTypeChecker
import callshow.common.util.RomVersionChecker

import com.imusic.ringshow.accessibilitysuper.permissionfix.PermissionFixUtil
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityChecker
import com.quavafen.callmodule.R
import com.quavafen.callmodule.ui.dialog.PermissionDisagreeTipsDialog
import com.quavafen.callmodule.ui.permission.fake.fragment.AiXuanSpecialPermissionDialog
import com.quavafen.callmodule.ui.permission.fake.fragment.BeiXiangSpecialPermissionDialog
import com.quavafen.callmodule.util.GuideToast
import com.quavafen.callmodule.util.SystemUtil
import com.quavafen.callshow.StringDecoder
import com.test.rommatch.util.PermissionManager

import unnamed.AdSwitch
import unnamed.AppContextHolder
import unnamed.EventTracker

/**
 * @Description: OV机型拨号权限申请
 */
class OVPermissionImpl(val source: String = "") : ISettingPermission {

    /**
     * Headless fragment currently attached for settings or dialer results; the two jump methods
     * and removePermissionFragment act on this field, so it must be set before they run.
     */
    private var permissionFragment: SpecialPermissionFragment? = null

    /**
     * Device models matched exactly against Build.MODEL; below Android 12 the dialer step is
     * required only for these, and only while AdSwitch is disabled.
     */
    private val needSettingDefaultCallModels = arrayListOf(
        StringDecoder.decode(""),
        StringDecoder.decode("")
    )

    /**
     * Re-entry point after every dialog or settings round trip, checking special grants first,
     * then runtime permissions, then the dialer role.
     */
    private fun checkAllPermissionIsSuccess(activity: FragmentActivity, block: Function1<Boolean, Unit>) {
        if (isAllSpecialPermissionAllow(activity)) {
            if (checkIsAllNormalPermissionAllow(activity, getPermissionList())) {
                checkIsNeedSettingDefaultCall(activity, block)
            } else {
                // One never-ask-again permission in any group makes another system prompt
                // pointless, so the flow fails with a tip instead.
                val neverAsk = getPermissionList().any {
                    SimplePermissionManager.checkIsNeverAskAgain(it)
                }
                if (neverAsk) {
                    block(false)
                    GuideToast.showToast(getDeniedTips())
                } else {
                    // Only the enabled-and-not-forced state reaches the explanation dialog;
                    // force-enabled also shows the denied tip before failing.
                    if (!AdSwitch.isEnabled() || AdSwitch.isForceEnabled()) {
                        if (AdSwitch.isForceEnabled()) {
                            GuideToast.showToast(getDeniedTips())
                        }
                        block(false)
                    } else {
                        val disagreeDialog = PermissionDisagreeTipsDialog(activity)
                        // The new request starts only from the confirm button; its grant path goes
                        // straight to the dialer step because special grants were already verified
                        // at the top of this method.
                        disagreeDialog.showAndGetBinding().confirmView.setOnClickListener {
                            disagreeDialog.dismiss()
                            SimplePermissionManager().apply {
                                listener = (object : SimplePermissionManager.PermissionListener {
                                    override fun denied(deniedList: List<String>?) {
                                        block(false)
                                    }

                                    override fun forceDenied() {
                                        block(false)
                                    }

                                    override fun grated() {
                                        checkIsNeedSettingDefaultCall(activity, block)
                                    }
                                })
                            }.show(activity, getPermissionList(), getPermissionTipsList(), source)
                        }
                    }
                }
            }
        } else {
            if (!AdSwitch.isEnabled()) {
                block(false)
            } else {
                // The dialog reports whether the user chose to try again; false ends the flow with
                // block(false).
                PermissionRequestAgainDialog.show(activity, false) {
                    if (it) {
                        requestSpecialAgain(activity, block)
                    } else {
                        block(false)
                    }
                }
            }
        }
    }

    /**
     * Scans every permission in every group and returns false at the first denied one; an empty
     * list yields true.
     */
    private fun checkIsAllNormalPermissionAllow(context: Activity, permissionList: ArrayList<List<String>>): Boolean {
        permissionList.forEach {
            it.forEach { perm ->
                if (ContextCompat.checkSelfPermission(context, perm) == PackageManager.PERMISSION_DENIED) {
                    return false
                }
            }
        }
        return true
    }

    private fun checkIsNeedSettingDefaultCall(activity: FragmentActivity, block: Function1<Boolean, Unit>) {
        // From API 31 (S) the dialer role is always required; below it only
        // checkModelIsNeedDefaultCall decides. For example, on API 30 with an unlisted model,
        // block(true) is called at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S || checkModelIsNeedDefaultCall()) {
            if (SystemUtil.isDefaultDialer(activity)) {
                block(true)
            } else {
                permissionFragment = SpecialPermissionFragment.showInstance(
                    activity.supportFragmentManager, true
                ) { requestCode, resultCode, extra ->
                    if (requestCode == 2345) {
                        removePermissionFragment(activity)
                        val isDefaultDialer = SystemUtil.isDefaultDialer(activity)
                        if (!isDefaultDialer) {
                            GuideToast.showToast(StringDecoder.decode(""))
                        }
                        block(isDefaultDialer)
                    }
                }
            }
        } else {
            block(true)
        }
    }

    private fun checkModelIsNeedDefaultCall(): Boolean {
        return !AdSwitch.isEnabled() && needSettingDefaultCallModels.contains(Build.MODEL)
    }

    private fun getDeniedTips(): String {
        return StringDecoder.decode("")
    }

    /**
     * Builds three permission groups on each call. The second group gains a fourth entry from API
     * 26 (O), so it has three entries below that. getPermissionTipsList returns three strings,
     * matching the group count.
     */
    private fun getPermissionList(): ArrayList<List<String>> {
        val oppoPermList = listOf(
            StringDecoder.decode(""),
            StringDecoder.decode("")
        )
        val basePerm: MutableList<String> = mutableListOf(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""))
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            basePerm.add(StringDecoder.decode(""))
        }
        return arrayListOf(oppoPermList, basePerm, listOf(StringDecoder.decode("")))
    }

    private fun getPermissionTipsList(): ArrayList<String> {
        return arrayListOf(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode("")
        )
    }

    /**
     * With AdSwitch disabled a runtime denial ends the flow. Otherwise it moves to the
     * special-permission dialogs, whose callbacks recheck the runtime permissions too.
     */
    private fun handleDenied(activity: FragmentActivity, block: Function1<Boolean, Unit>) {
        if (!AdSwitch.isEnabled()) {
            block(false)
            GuideToast.showToast(getDeniedTips())
        } else {
            requestSpecialPermission(activity, block)
        }
    }

    /**
     * Both checks must pass; if either is missing, the flow goes to special-permission handling.
     */
    private fun isAllSpecialPermissionAllow(activity: FragmentActivity): Boolean {
        return AccessibilityChecker.isAccessibilityEnabled(activity) && PermissionFixUtil.isFlowPermissionGranted(activity)
    }

    /**
     * Logs an event tagged with source and plays an OPPO-specific or generic guide audio. It then
     * starts request code 1 on permissionFragment, which is handled by the result callback set in
     * requestSpecialAgain.
     */
    private fun jumpToFlowWindowPage() {
        EventTracker.trackEvent(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            source
        )
        if (RomVersionChecker.isOppo()) {
            XPlayer.play(AppContextHolder.getApp()!!, R.raw.guide_permission_flow_oppo)
        } else {
            XPlayer.play(AppContextHolder.getApp()!!, R.raw.guide_permission_flow)
        }
        PermissionManager.getInstance()
            .requestFragmentPermissionWithCode(permissionFragment, 1, 1)
    }

    /**
     * Same pattern as jumpToFlowWindowPage, but with request code 31 and a single guide audio for
     * every ROM.
     */
    private fun jumpToSystemSettingPage() {
        EventTracker.trackEvent(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            source
        )
        XPlayer.play(AppContextHolder.getApp()!!, R.raw.guide_permission_system_setting)
        PermissionManager.getInstance().requestFragmentPermissionWithCode(
            permissionFragment,
            31,
            31
        )
    }

    /**
     * commitNowAllowingStateLoss removes the fragment synchronously even if the activity state is
     * already saved; when no fragment is stored, the transaction is begun but never committed.
     */
    private fun removePermissionFragment(activity: FragmentActivity) {
        val hideTransaction = activity.supportFragmentManager.beginTransaction()
        permissionFragment?.let {
            hideTransaction.remove(it)
            hideTransaction.commitNowAllowingStateLoss()
        }
    }

    /**
     * When both special grants are missing, the full dialog flow is used; otherwise a fresh
     * fragment is attached and the first missing grant is requested directly.
     */
    private fun requestSpecialAgain(activity: FragmentActivity, block: Function1<Boolean, Unit>) {
        if (!AccessibilityChecker.isAccessibilityEnabled(activity) &&
            !PermissionFixUtil.isFlowPermissionGranted(activity)
        ) {
            requestSpecialPermission(activity, block)
        } else {
            val permissionFragment = SpecialPermissionFragment()
            // Results for codes 1 and 31 both loop back into the full recheck, and other codes are
            // ignored.
            permissionFragment.result = { requestCode, resultCode, extra ->
                when (requestCode) {
                    1 -> {
                        checkAllPermissionIsSuccess(activity, block)
                    }

                    31 -> {
                        checkAllPermissionIsSuccess(activity, block)
                    }
                }
            }
            val transaction = activity.supportFragmentManager.beginTransaction()
            transaction.add(permissionFragment, SpecialPermissionFragment::class.java.simpleName)
            // The fragment is committed synchronously so that it is attached before
            // PermissionManager starts a request on it.
            transaction.commitNowAllowingStateLoss()
            // Stored in the field because the jump methods read the field, not this local.
            this.permissionFragment = permissionFragment
            // Accessibility is tested first: when it is off, code 1 is used, and when only the
            // PermissionFixUtil check fails, code 31 is used.
            if (!AccessibilityChecker.isAccessibilityEnabled(activity)) {
                jumpToFlowWindowPage()
            } else if (!PermissionFixUtil.isFlowPermissionGranted(activity)) {
                jumpToSystemSettingPage()
            }
        }
    }

    private fun requestSpecialPermission(activity: FragmentActivity, block: Function1<Boolean, Unit>) {
        // Grants may have appeared in the meantime, in which case the dialogs are skipped and the
        // full recheck runs.
        if (isAllSpecialPermissionAllow(activity)) {
            checkAllPermissionIsSuccess(activity, block)
        } else {
            // The AiXuan and BeiXiang dialogs appear only while AdSwitch is disabled; every other
            // case uses OVSpecialPermissionDialog with source. In all three, both callbacks
            // recheck, so the actual permission state decides the outcome rather than the dialog's
            // answer.
            if (RomTypeChecker.isAiXuan() && !AdSwitch.isEnabled()) {
                AiXuanSpecialPermissionDialog.show(
                    activity.supportFragmentManager,
                    object : OVSpecialPermissionDialog.PermissionSettingCallback {
                        override fun onAllGrated() {
                            checkAllPermissionIsSuccess(activity, block)
                        }

                        override fun onDenied() {
                            checkAllPermissionIsSuccess(activity, block)
                        }

                    })
            } else if (RomTypeChecker.isBeiXiang() && !AdSwitch.isEnabled()) {
                BeiXiangSpecialPermissionDialog.show(
                    activity.supportFragmentManager,
                    object : OVSpecialPermissionDialog.PermissionSettingCallback {
                        override fun onAllGrated() {
                            checkAllPermissionIsSuccess(activity, block)
                        }

                        override fun onDenied() {
                            checkAllPermissionIsSuccess(activity, block)
                        }

                    })
            } else {
                OVSpecialPermissionDialog.show(
                    activity.supportFragmentManager,
                    source,
                    object : OVSpecialPermissionDialog.PermissionSettingCallback {
                        override fun onAllGrated() {
                            checkAllPermissionIsSuccess(activity, block)
                        }

                        override fun onDenied() {
                            checkAllPermissionIsSuccess(activity, block)
                        }

                    })
            }
        }

    }

    override fun checkAndRequestPermission(activity: FragmentActivity, block: Function1<Boolean, Unit>) {
        val permissionList = getPermissionList()
        val permissionTipsList = getPermissionTipsList()
        // Three cases: everything granted goes to the dialer step, runtime permissions granted but
        // a special grant missing goes to the special dialogs, and anything else requests runtime
        // permissions. Both lists are built once and reused.
        if (checkIsAllNormalPermissionAllow(activity, permissionList) && isAllSpecialPermissionAllow(activity)) {
            checkIsNeedSettingDefaultCall(activity, block)
        } else if (checkIsAllNormalPermissionAllow(activity, permissionList)) {
            requestSpecialPermission(activity, block)
        } else {
            SimplePermissionManager().apply {
                listener = (object : SimplePermissionManager.PermissionListener {
                    override fun denied(deniedList: List<String>?) {
                        handleDenied(activity, block)
                    }

                    override fun forceDenied() {
                        handleDenied(activity, block)
                    }

                    override fun grated() {
                        // After the runtime grant, the special grants are checked directly instead
                        // of through checkAllPermissionIsSuccess.
                        if (isAllSpecialPermissionAllow(activity)) {
                            checkIsNeedSettingDefaultCall(activity, block)
                        } else {
                            requestSpecialPermission(activity, block)
                        }
                    }
                })
            }.show(activity, permissionList, permissionTipsList, source)
        }
    }
}
