/*
 * Runs a two-stage permission flow: runtime permission groups first, through
 * SimplePermissionManager, then special grants. The special grants are the system-setting
 * permission and, below Android O with video ringtone off, accessibility, and they are collected
 * by sending the user to settings or guide screens from a headless SpecialPermissionFragment. The
 * fragment's result callback routes on request codes 1, 31 and 100 back into
 * checkAllPermissionIsSuccess, which reads every grant again and reports to the caller's block.
 * AdSwitch groups decide how persistent the flow is: outside the special group a denial ends it,
 * while inside it the flow retries through dialogs and settings pages. permissionFragment and
 * isFirst are shared across calls, and the fragment must be added before any jump helper runs,
 * because those helpers pass it as the result target.
 */
package com.quavafen.callmodule.ui.permission

import android.app.Activity
import android.content.Context
import android.content.pm.PackageManager
import android.os.Build
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import callshow.common.function.player.XPlayer
import callshow.common.util.RomTypeChecker
import callshow.common.util.videoringtone.VideoRingtoneHelper
import com.blankj.utilcode.util.RomUtils
import com.imusic.ringshow.accessibilitysuper.permissionfix.PermissionFixUtil
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityChecker
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.DialogPermissionDisagreeTipsBinding
import com.quavafen.callmodule.ui.dialog.PermissionDisagreeTipsDialog
import com.quavafen.callmodule.ui.permission.fake.activity.AiXiuPermissionListActivity
import com.quavafen.callmodule.ui.permission.fake.activity.AiXuanPermissionListActivity
import com.quavafen.callmodule.ui.permission.fake.activity.AixinPermissionListActivity
import com.quavafen.callmodule.ui.permission.fake.activity.ChenLuPermissionListActivity
import com.quavafen.callmodule.ui.permission.fake.activity.DuoTingPermissionListActivity
import com.quavafen.callmodule.ui.permission.fake.activity.LiuXingPermissionListActivity
import com.quavafen.callmodule.ui.permission.fake.activity.QingKongPermissionListActivity
import com.quavafen.callmodule.ui.permission.fake.activity.SiJiPermissionListActivity
import com.quavafen.callmodule.ui.permission.fake.activity.WeiLanPermissionListActivity
import com.quavafen.callmodule.ui.permission.fake.activity.XingGuangPermissionListActivity
import com.quavafen.callmodule.util.GuideToast
import com.quavafen.callshow.StringDecoder
import com.test.rommatch.util.GuideToastManager
import com.test.rommatch.util.PermissionManager
import unnamed.AdSwitch
import unnamed.AppContextHolder
import unnamed.EventTracker

/**
 * 华为权限类，处理华为设备权限相关逻辑
 */
class HuaweiPermissionImpl(val source:String = "") : ISettingPermission {

    /**
     * Set in requestSpecialPermission and read by the jump helpers as the target that receives
     * request codes 1, 31 and 100; removePermissionFragment detaches it but never resets this
     * field to null.
     */
    private var permissionFragment: SpecialPermissionFragment? = null
    
    // 仅首次弹出再次申请弹窗，防止弹窗循环
    private var isFirst = true

    /**
     * 检查并请求权限
     * @param activity 宿主Activity
     * @param block 权限检查回调
     */
    override fun checkAndRequestPermission(
        activity: FragmentActivity,
        block: (isSuccess: Boolean) -> Unit
    ) {
        // Both lists are built from the same AdSwitch and video-ringtone checks, so the i-th tip
        // matches the i-th group; for example, outside the special group with video ringtone off,
        // each list holds four entries.
        val permissionList = getPermissionList(activity)
        val permissionTipList = getPermissionTipsList(activity)
        
        // 检查所有权限是否已授权，如果不是则开始申请授权
        if (!checkIsAllNormalPermissionAllow(activity, permissionList) || !isAllSpecialPermissionAllow(activity)) {
            // Reached only when something is missing; re-reading the runtime grants decides
            // whether the runtime dialog can be skipped and the flow can go straight to the
            // special grants.
            if (checkIsAllNormalPermissionAllow(activity, permissionList)) {
                // 普通权限已经获取到，特殊权限未获取
                requestSpecialPermission(activity, block)
            } else {
                // 需要先弹窗去获取普通权限
                val simplePermissionManager = SimplePermissionManager()
                // A grant here still has to pass the special-grant check, while an ordinary denial
                // and a never-ask-again denial both take the same path through handleDenied.
                simplePermissionManager.listener = (object : SimplePermissionManager.PermissionListener {
                    override fun grated() {
                        if (isAllSpecialPermissionAllow(activity)) {
                            // 所有权限均获取到，执行相关逻辑
                            block.invoke(true)
                        } else {
                            // 再次去获取特殊权限
                            requestSpecialPermission(activity, block)
                        }
                    }

                    override fun denied(deniedList: List<String>?) {
                        handleDenied(activity, block)
                    }

                    override fun forceDenied() {
                        handleDenied(activity, block)
                    }

                })
                simplePermissionManager.show(activity, permissionList, permissionTipList, source)
            }
        } else {
            // 所有权限均获取到，执行相关逻辑
            block.invoke(true)
        }
    }

    private fun handleDenied(
        activity: FragmentActivity,
        block: (isSuccess: Boolean) -> Unit
    ) {
        // Outside the special group the caller gets false and a denial tip; inside it, denied
        // runtime permissions do not end the flow, and the later full check decides the result.
        if (!AdSwitch.isSpecialGroup()) { // 非特殊组，不申请特殊权限
            block.invoke(false)
            GuideToast.showToast(getDeniedTips(activity))
        } else { // 申请特殊权限
            requestSpecialPermission(activity, block)
        }
    }

    /**
     * 申请特殊权限
     */
    private fun requestSpecialPermission(
        activity: FragmentActivity,
        block: (isSuccess: Boolean) -> Unit
    ) {
        // 先检查所有权限是否获取
        if (isAllSpecialPermissionAllow(activity)) { // 如果已经获取所有特殊权限，进行所有权限检查
            // No fragment is added on this path, so the full check alone decides, including the
            // retry dialog for runtime groups that are still missing.
            checkAllPermissionIsSuccess(activity, block)
        } else {
            // A new fragment is created for each request, and its callback is set before it is
            // added and before any jump starts, so the callback is in place when results come
            // back.
            val specialPermission = SpecialPermissionFragment()
            specialPermission.result = { requestCode, resultCode, _ ->
                // the list hands back OK when left by back and CANCELED when closed: either way the grants are read again
                if (resultCode == Activity.RESULT_OK || resultCode == Activity.RESULT_CANCELED) {
                    // These codes match those sent by the jump helpers: 1 from
                    // jumpToFlowWindowPage, 31 from jumpToSystemSettingPage and 100 from
                    // jumpPermissionList; any other code is ignored and the fragment stays
                    // attached.
                    when (requestCode) {
                        1 -> {
                            GuideToastManager.release()
                            if (AccessibilityChecker.isAccessibilityEnabled(activity)) {
                                // 辅助功能已开启
                                EventTracker.track(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), source)
                            } else {
                                // 辅助功能未开启
                                EventTracker.track(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), source)
                            }
                            removePermissionFragment(activity)
                            checkAllPermissionIsSuccess(activity, block)
                        }
                        31 -> {
                            GuideToastManager.release()
                            if (PermissionFixUtil.hasSystemSettingPermission(activity)) {
                                EventTracker.track(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), source)
                            } else {
                                EventTracker.track(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), source)
                            }
                            // After the settings page returns, a still-missing accessibility grant
                            // chains a second jump with code 1 on the same fragment, so the
                            // fragment is removed only when that second result arrives.
                            if (isNeedFlowWindowPermission(activity)) {
                                jumpToFlowWindowPage()
                            } else {
                                // 去获取所有权限的授权结果，获取完成进行相关业务处理
                                removePermissionFragment(activity)
                                checkAllPermissionIsSuccess(activity, block)
                            }
                        }
                        // Code 100 comes back from the ROM-specific list screens or the generic
                        // request; no event is tracked, and every grant is simply checked again.
                        100 -> {
                            removePermissionFragment(activity)
                            checkAllPermissionIsSuccess(activity, block)
                        }
                    }
                }
            }
            // 启动Fragment
            val fragmentTransaction = activity.supportFragmentManager.beginTransaction()
            // commitNowAllowingStateLoss attaches the fragment synchronously, so it is already
            // part of the activity when the request calls below target it; allowing state loss
            // lets the commit run even after the activity has saved its state.
            fragmentTransaction.add(specialPermission, SpecialPermissionFragment::class.java.simpleName)
            fragmentTransaction.commitNowAllowingStateLoss()
            // The field is assigned before the jumps below because the jump helpers read
            // permissionFragment rather than taking the fragment as an argument.
            permissionFragment = specialPermission
            // In the special group the settings page comes first; accessibility is requested
            // directly only when the setting grant already exists, otherwise it is chained from
            // the code-31 result.
            if (AdSwitch.isSpecialGroup()) {
                if (!PermissionFixUtil.hasSystemSettingPermission(activity)) {
                    // 跳转至设置页
                    jumpToSystemSettingPage()
                } else if (isNeedFlowWindowPermission(activity)) {
                    jumpToFlowWindowPage()
                }
            } else {
                // 非特殊分组，按机型跳转对应的权限列表页面
                jumpPermissionList()
            }
        }
    }

    /**
     * 检查华为设备特殊权限是否开启
     */
    private fun isAllSpecialPermissionAllow(activity: FragmentActivity): Boolean {
        // 8.0 系统以下需单独判断是否开启辅助功能
        if (!VideoRingtoneHelper.isVideoRingtoneEnabled(activity) && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // Accessibility counts only below Android O while video ringtone is off; for example,
            // on API 25 with video ringtone off, accessibility on and the setting grant present,
            // the method returns true.
            if (!AccessibilityChecker.isAccessibilityEnabled(activity)) {
                // 辅助功能未开启
                return false
            }
        }
        if (!PermissionFixUtil.hasSystemSettingPermission(activity)) {
            return false
        }
        return true
    }

    /***
     * 检查其他权限是否开启
     */
    private fun checkIsAllNormalPermissionAllow(context: Activity, permissions: ArrayList<List<String>>): Boolean {
        // Any single PERMISSION_DENIED in any group fails the check, and an empty list passes.
        for (permission in permissions) {
            for (p in permission) {
                if (ContextCompat.checkSelfPermission(context, p) == PackageManager.PERMISSION_DENIED) {
                    return false
                }
            }
        }
        return true
    }

    /**
     * 检查所有权限的授权结果，并回调结果
     */
    private fun checkAllPermissionIsSuccess(activity: FragmentActivity,block: (isSuccess: Boolean) -> Unit) {
        // Runs after each return from settings, the guide screens or a dialog, so grants changed
        // outside the app are read fresh.
        if (isAllSpecialPermissionAllow(activity)) {
            if (checkIsAllNormalPermissionAllow(activity, getPermissionList(activity))) {
                block.invoke(true)
            } else {
                // A group marked never-ask-again cannot be requested again through the runtime
                // dialog, so the flow ends with false and the denial tip.
                for (permissions in getPermissionList(activity)) {
                    if (SimplePermissionManager.checkIsNeverAskAgain(permissions)) { // 普通权限勾选了禁止后不再提示
                        block.invoke(false)
                        GuideToast.showToast(getDeniedTips(activity))
                        return
                    }
                }
                // A real-access group gets a toast and false, a non-special group gets false
                // silently, and only a special group without real access reaches the retry dialog
                // below.
                if (!AdSwitch.isSpecialGroup() || AdSwitch.isRealAccessGroup()) {
                    if (AdSwitch.isRealAccessGroup()) {
                        GuideToast.showToast(getDeniedTips(activity))
                    }
                    // 不再尝试，返回失败
                    block.invoke(false)
                    return
                }
                // 未勾选禁止后不再提示，但也未授权，弹窗提示后再次请求授权
                val dialog = PermissionDisagreeTipsDialog(activity)
                val binding: DialogPermissionDisagreeTipsBinding = dialog.showAndGetBinding()
                // The second runtime request reports its result directly; special grants are not
                // checked again here because this branch runs only after they were found present.
                binding.tvOpen.setOnClickListener {
                    dialog.dismiss()
                    val simplePermissionManager = SimplePermissionManager()
                    simplePermissionManager.listener = (object : SimplePermissionManager.PermissionListener {
                        override fun grated() {
                            block.invoke(true)
                        }

                        override fun denied(deniedList: List<String>?) {
                            block.invoke(false)
                        }

                        override fun forceDenied() {
                            block.invoke(false)
                        }
                    })
                    simplePermissionManager.show(activity, getPermissionList(activity), getPermissionTipsList(activity), source)
                }
            }
        } else {
            // isFirst allows the retry dialog only once per instance, so a later special-grant
            // failure returns false at once instead of looping the user back to settings.
            if (!AdSwitch.isSpecialGroup() || !isFirst) {
                block.invoke(false)
                return
            }
            isFirst = false
            // The callback's true value means the user chose to retry, which restarts the
            // special-permission request with the same block.
            PermissionRequestAgainDialog.show(activity, false) {
                if (it) {
                    // 重新申请特殊权限
                    requestSpecialPermission(activity, block)
                } else {
                    // 不再尝试，返回失败
                    block.invoke(false)
                }
            }
        }
    }

    /**
     * 获取权限列表
     */
    private fun getPermissionList(context: Context): ArrayList<List<String>> {
        // Each inner list is one group requested together; the first group is always present, and
        // the number of extra groups depends on AdSwitch and video ringtone. For example, a
        // special, non-real-access group with video ringtone on yields just one group.
        val permissions = arrayListOf<List<String>>(
                listOf(
                        StringDecoder.decode(""),
                        StringDecoder.decode("")
                )
        )
        if (!AdSwitch.isSpecialGroup()) {
            permissions.add(listOf(StringDecoder.decode("")))
        }
        if (!VideoRingtoneHelper.isVideoRingtoneEnabled(context) || AdSwitch.isRealAccessGroup()) {
            val data = mutableListOf(StringDecoder.decode(""))
            // One group gains a second entry only at Android O and above, so that group's length
            // depends on the OS version while the group count does not.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) data.add(StringDecoder.decode(""))
            permissions.add(data)
            permissions.add(listOf(StringDecoder.decode("")))
        }
        return permissions
    }

    /**
     * 获取权限提示文案信息
     */
    private fun getPermissionTipsList(context: Context): ArrayList<String> {
        // This list must stay in step with getPermissionList: one tip per group, added under the
        // same conditions and in the same order.
        val permissionTips = arrayListOf(StringDecoder.decode(""))
        if (!AdSwitch.isSpecialGroup()) {
            permissionTips.add(StringDecoder.decode(""))
        }
        if (!VideoRingtoneHelper.isVideoRingtoneEnabled(context) || AdSwitch.isRealAccessGroup()) {
            permissionTips.add(StringDecoder.decode(""))
            permissionTips.add(StringDecoder.decode(""))
        }

        return permissionTips
    }

    /**
     * 判断是否需要申请辅助功能权限（8.0 系统以下且辅助功能未开启时需要）
     */
    private fun isNeedFlowWindowPermission(activity: Activity): Boolean {
        // Returns true only below Android O with video ringtone off and accessibility off, which
        // is the same accessibility condition used by isAllSpecialPermissionAllow.
        if (VideoRingtoneHelper.isVideoRingtoneEnabled(activity) || Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            return false
        } else {
            if (!AccessibilityChecker.isAccessibilityEnabled(activity)) {
                // 辅助功能未开启
                return true
            }
        }
        return false
    }

    /**
     * 跳转至设置界面
     */
    private fun jumpToSystemSettingPage() {
        EventTracker.track(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), source)
        // 播放引导动画
        XPlayer.play(AppContextHolder.getApplication()?:throw UninitializedPropertyAccessException(StringDecoder.decode("")), R.raw.guide_permission_system_setting)
        // Code 31 is used in both positions and is the value the fragment callback matches to
        // check the system-setting grant again; if AppContextHolder has no application, the throw
        // above stops the method before this request is made.
        PermissionManager.getInstance().requestFragmentPermissionWithCode(permissionFragment, 31, 31)
    }

    /**
     * 跳转至悬浮窗权限界面
     */
    private fun jumpToFlowWindowPage() {
        EventTracker.track(StringDecoder.decode(""), StringDecoder.decode(""), StringDecoder.decode(""), source)
        // 播放引导动画
        if (RomUtils.isOppo()) {
            // The RomUtils check selects a different guide clip, and either way the request below
            // uses code 1, which routes the result to the accessibility branch of the fragment
            // callback.
            XPlayer.play(AppContextHolder.getApplication()?:throw UninitializedPropertyAccessException(StringDecoder.decode("")), R.raw.guide_permission_flow_oppo)
        } else {
            XPlayer.play(AppContextHolder.getApplication()?:throw UninitializedPropertyAccessException(StringDecoder.decode("")), R.raw.guide_permission_flow)
        }
        PermissionManager.getInstance()
                .requestFragmentPermissionWithCode(permissionFragment, 1, 1)
    }

    /**
     * request permission list by rom type
     */
    private fun jumpPermissionList() {
        // The Aixin list is used only when both the ROM check and the Aixin group hold; an Aixin
        // ROM outside that group falls through to the chain below, which ends with the generic
        // request when no ROM check matches, and every branch uses code 100.
        if (RomTypeChecker.isAixin() && AdSwitch.isAixinGroup()) {
            AixinPermissionListActivity.newInstance(permissionFragment, 100)
        } else {
            if (RomTypeChecker.isAiXuan()) {
                AiXuanPermissionListActivity.newInstance(permissionFragment, 100)
            } else if (RomTypeChecker.isSiJi()) {
                SiJiPermissionListActivity.newInstance(permissionFragment, 100)
            } else if (RomTypeChecker.isAiXiu()) {
                AiXiuPermissionListActivity.newInstance(permissionFragment, 100)
            } else if (RomTypeChecker.isQingKong()) {
                QingKongPermissionListActivity.newInstance(permissionFragment, 100)
            } else if (RomTypeChecker.isLiuXing()) {
                LiuXingPermissionListActivity.newInstance(permissionFragment, 100)
            } else if (RomTypeChecker.isXingGuang()) {
                XingGuangPermissionListActivity.newInstance(permissionFragment, 100)
            } else if (RomTypeChecker.isChenLu()) {
                ChenLuPermissionListActivity.newInstance(permissionFragment, 100)
            } else if (RomTypeChecker.isWeiLan()) {
                WeiLanPermissionListActivity.newInstance(permissionFragment, 100)
            } else if (RomTypeChecker.isDuoTing()) {
                DuoTingPermissionListActivity.newInstance(permissionFragment, 100)
            } else {
                PermissionManager.getInstance().requestFragmentPermission(permissionFragment, 100, false)
            }
        }
    }

    /**
     * 获取被拒绝后的提示
     */
    private fun getDeniedTips(context: Context): String {
        // There are three possible tips: with video ringtone on and outside the real-access group,
        // the choice depends on the special group; otherwise one shared tip is used.
        val deniedTips = if (VideoRingtoneHelper.isVideoRingtoneEnabled(context) && !AdSwitch.isRealAccessGroup()) {
            if (!AdSwitch.isSpecialGroup()) StringDecoder.decode("") else StringDecoder.decode("")
        } else {
            StringDecoder.decode("")
        }
        return deniedTips
    }

    /**
     * 特殊权限处理完成，移除该Fragment
     */
    private fun removePermissionFragment(activity: FragmentActivity) {
        val fragmentTransaction = activity.supportFragmentManager.beginTransaction()
        // This is skipped when no fragment has been added yet; the field is not cleared here, so
        // it still refers to the removed fragment afterwards.
        permissionFragment?.let {
            fragmentTransaction.remove(permissionFragment!!)
            fragmentTransaction.commitNowAllowingStateLoss()
        }
    }
}
