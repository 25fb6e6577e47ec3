/*
 * A shared base for dialogs that request the system-setting and floating-window permissions. It
 * holds the request, result and completion logic, while each subclass supplies its own binding and
 * changeUiState. The jump methods play an audio guide and start a request with code 31 or 1. A
 * successful result leads to a UI refresh and then checkPermission, which notifies the callback
 * and dismisses once both permissions are present.
 */
package com.quavafen.callmodule.ui.permission.fake.fragment

import android.app.Activity
import android.content.Intent

import androidx.viewbinding.ViewBinding

import callshow.common.base.BaseFragmentDialog
import callshow.common.function.player.XPlayer
import callshow.common.util.RomUtils

import com.imusic.ringshow.accessibilitysuper.permissionfix.PermissionFixUtil
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityChecker
import com.quavafen.callmodule.R
import com.quavafen.callmodule.ui.permission.OVSpecialPermissionDialog
import com.test.rommatch.util.GuideToastManager
import com.test.rommatch.util.PermissionManager

import unnamed.AppContextHolder

abstract class BaseFakeSpecialPermissionDialog<VB : ViewBinding> : BaseFragmentDialog<VB>() {

    /**
     * Must be set before results arrive. If it is null, completion goes unreported, but the dialog
     * still dismisses.
     */
    var callback: OVSpecialPermissionDialog.PermissionSettingCallback? = null

    /**
     * 子类必须实现具体的UI变更逻辑
     */
    abstract fun changeUiState()

    /**
     * 跳转到系统设置页面
     */
    protected fun jumpToSystemSettingPage() {
        XPlayer.play(
            AppContextHolder.getApplication(),
            R.raw.guide_permission_system_setting
        )
        PermissionManager.getInstance()
            .requestFragmentPermissionWithCode(this, 31, 31)
    }

    /**
     * 跳转到悬浮窗设置页面
     */
    protected fun jumpToFlowWindowPage() {
        // Only the audio clip depends on the ROM; the request made afterwards is the same on every
        // device.
        if (RomUtils.isOppo()) {
            XPlayer.play(
                AppContextHolder.getApplication(),
                R.raw.guide_permission_flow_oppo
            )
        } else {
            XPlayer.play(
                AppContextHolder.getApplication(),
                R.raw.guide_permission_flow
            )
        }
        PermissionManager.getInstance()
            .requestFragmentPermissionWithCode(this, 1, 1)
    }

    /**
     * 处理返回结果，用于权限状态变更后刷新UI和检测权限
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // changeUiState runs before checkPermission, so the subclass's buttons are updated even
        // when the dialog is about to be dismissed.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                1 -> {
                    GuideToastManager.release()
                    changeUiState()
                    checkPermission()
                }
                31 -> {
                    GuideToastManager.release()
                    changeUiState()
                    checkPermission()
                }
            }
        }
    }

    /**
     * 检测所有权限是否已授予，若全部通过则触发回调并关闭弹窗
     */
    protected fun checkPermission() {
        val context = requireContext()
        if (AccessibilityChecker.isFloatWindowGranted(context) && PermissionFixUtil.isSystemSettingGranted(requireContext())) {
            callback?.onAllGrated()
            dismissAllowingStateLoss()
        }
    }
}
