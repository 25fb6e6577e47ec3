/*
 * Shows a dialog that guides the user to turn on accessibility and overlay permissions, with one
 * row for each. Each row's look follows a live permission check. Tapping a row sends a
 * PermissionManager request with code 1 or 31. Results come back through onActivityResult, which
 * redraws the rows and calls checkPermission, and that reports onAllGrated and dismisses once both
 * are on. When AdSwitch is enabled, the dialog may open a settings page at once or after a
 * 5-second delay, and it swallows the back key; show() sets the callback before the dialog is
 * added.
 */
package com.quavafen.callmodule.ui.permission

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager
import androidx.lifecycle.lifecycleScope

import callshow.common.base.BaseFragmentDialog
import callshow.common.function.permission.notification.LottieAnimationPlayer
import callshow.common.function.player.XPlayer
import callshow.common.util.RomChecker

import com.imusic.ringshow.accessibilitysuper.permissionfix.PermissionFixUtil
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityChecker
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.DialogOvSpecialPermissionBinding
import com.quavafen.callshow.StringDecoder
import com.test.rommatch.util.GuideToastManager
import com.test.rommatch.util.PermissionManager

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import unnamed.AdSwitch
import unnamed.AppContextHolder
import unnamed.ErrorFormatter
import unnamed.EventTracker

/**
 * 来电秀-Oppo&Vivo手机权限授权弹窗
 */
class OVSpecialPermissionDialog(val source: String = "") : BaseFragmentDialog<DialogOvSpecialPermissionBinding>() {
    /**
     * Set by show(); when it is null, the onAllGrated and onDenied reports are skipped.
     */
    var callback: PermissionSettingCallback? = null
    /**
     * Set to true by either row button; the delayed coroutine in autoJump reads it after 5 seconds
     * and drops its own jump if the user has already tapped.
     */
    @Volatile
    private var isClick = false
    /**
     * Limits autoJump to one scheduled jump per dialog instance; it is cleared by the first call
     * that gets past the AdSwitch check.
     */
    private var isFirst = true

    /**
     * onAllGrated comes only from checkPermission, and onDenied only from the close button or,
     * with AdSwitch off, the back key.
     */
    interface PermissionSettingCallback {
        fun onAllGrated()
        fun onDenied()
    }

    /**
     * Called at startup and after every handled result, so both rows follow the current
     * permissions. A granted row is disabled, dimmed to alpha 0.6 and shows the done animation;
     * otherwise it is enabled at full alpha and shows the go animation. The system-setting row
     * follows the overlay check and the flow-window row follows the accessibility check.
     */
    private fun changeUiState() {
        // 浮窗权限打开了    要变各种效果
        if (PermissionFixUtil.isOverlayGranted(requireContext())) {
            binding.btnSystemSetting.isEnabled = false
            binding.systemSettingTitle.alpha = 0.6f
            binding.systemSettingDesc.alpha = 0.6f
            LottieAnimationPlayer.hide(binding.ivSystemSettingGo)
            LottieAnimationPlayer.show(binding.ivSystemSettingDone)
        } else {
            // 未打开
            binding.btnSystemSetting.isEnabled = true
            binding.systemSettingTitle.alpha = 1f
            binding.systemSettingDesc.alpha = 1f
            LottieAnimationPlayer.show(binding.ivSystemSettingGo)
            LottieAnimationPlayer.hide(binding.ivSystemSettingDone)
        }
        // 辅助功能权限
        if (AccessibilityChecker.isAccessibilityEnabled(requireContext())) {
            // 已打开
            binding.btnFlowWindow.isEnabled = false
            binding.flowWindowTitle.alpha = 0.6f
            binding.flowWindowDesc.alpha = 0.6f
            LottieAnimationPlayer.hide(binding.ivFlowWindowGo)
            LottieAnimationPlayer.show(binding.ivFlowWindowDone)
        } else {
            // 未打开
            binding.btnFlowWindow.isEnabled = true
            binding.flowWindowTitle.alpha = 1f
            binding.flowWindowDesc.alpha = 1f
            LottieAnimationPlayer.show(binding.ivFlowWindowGo)
            LottieAnimationPlayer.hide(binding.ivFlowWindowDone)
        }
    }

    /**
     * Trace: initView calls this with false, and after 5 seconds with no tap and accessibility
     * off, the flow-window request starts. If accessibility is on but overlay is off, the
     * system-setting request starts, and if both are on nothing happens. A later call with true
     * returns at once because isFirst is already false, unless initView took the immediate-jump
     * path and never called this.
     */
    private fun autoJump(isSettingBack: Boolean = false) {
        if (!AdSwitch.isEnabled() || !isFirst) {
            return
        }
        isFirst = false
        // Runs in lifecycleScope, so the pending jump is cancelled if the fragment's lifecycle is
        // destroyed during the delay.
        lifecycleScope.launch(Dispatchers.Main) {
            delay(5000)
            withContext(Dispatchers.Main) {
                if (!isClick) {
                    EventTracker.track(
                        StringDecoder.decode(""),
                        StringDecoder.decode("")
                    )
                    // 未开启辅功功能
                    if (!AccessibilityChecker.isAccessibilityEnabled(
                            requireContext()
                        )
                    ) {
                        // With true, which comes from the code 1 result, the user has just
                        // returned from the accessibility request without enabling it, so this
                        // opens the overlay request instead of repeating the same page.
                        if (isSettingBack) {
                            jumpToSystemSettingPage()
                        } else {
                            // 去开启浮窗权限
                            jumpToFlowWindowPage()
                        }
                    } else if (!PermissionFixUtil.isOverlayGranted(requireContext())) {
                        // 已开启辅功功能，直接去开启浮窗权限
                        jumpToSystemSettingPage()
                    }
                }
            }
        }
    }

    /**
     * Does nothing unless both permissions are on, so the dialog stays open while either one is
     * missing.
     */
    private fun checkPermission() {
        val enabled =
            AccessibilityChecker.isAccessibilityEnabled(requireContext())
        if (enabled && PermissionFixUtil.isOverlayGranted(requireContext())) {
            callback?.onAllGrated()
            dismissAllowingStateLoss()
        }
    }

    /**
     * 跳转至开启浮窗权限页面
     */
    private fun jumpToFlowWindowPage() {
        EventTracker.trackWithSource(
            StringDecoder.decode(""),
            StringDecoder.decode(""), StringDecoder.decode(""),
            source
        )
        // Oppo ROMs get their own guide audio clip before the request.
        if (RomChecker.isOppoRom()) {
            XPlayer.play(AppContextHolder.get()!!, R.raw.guide_permission_flow_oppo)
        } else {
            XPlayer.play(AppContextHolder.get()!!, R.raw.guide_permission_flow)
        }
        // Request code 1 is handled by the 1 branch of onActivityResult, which checks the
        // accessibility state.
        PermissionManager.getInstance().requestFragmentPermissionWithCode(this, 1, 1)
    }

    /**
     * 跳转至系统设置页面
     */
    private fun jumpToSystemSettingPage() {
        EventTracker.trackWithSource(
            StringDecoder.decode(""),
            StringDecoder.decode(""), StringDecoder.decode(""), source
        )
        XPlayer.play(AppContextHolder.get()!!, R.raw.guide_permission_system_setting)
        // Request code 31 is handled by the 31 branch of onActivityResult, which checks the
        // overlay state and does not schedule an auto jump.
        PermissionManager.getInstance().requestFragmentPermissionWithCode(this, 31, 31)
    }

    override fun getBinding(inflater: LayoutInflater, group: ViewGroup?): DialogOvSpecialPermissionBinding {
        return DialogOvSpecialPermissionBinding.inflate(inflater)
    }

    /**
     * When both permissions are off and AdSwitch is on, this jumps at once with no delay.
     * Otherwise it calls autoJump, which does nothing when AdSwitch is off.
     */
    override fun initView(savedInstanceState: Bundle?) {
        EventTracker.trackPage(StringDecoder.decode(""))
        if (!AccessibilityChecker.isAccessibilityEnabled(
                requireContext()
            )
            && !PermissionFixUtil.isOverlayGranted(requireContext())
            && AdSwitch.isEnabled()
        ) {
            jumpToFlowWindowPage()
        } else {
            autoJump()
        }
        // Runs after the jump decision so the rows match the state at the time the dialog opens.
        changeUiState()
        // The close button always reports onDenied before dismissing, whatever the permission
        // state.
        binding.btnClose.setOnClickListener {
            EventTracker.track(
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
            callback?.onDenied()
            dismissAllowingStateLoss()
        }
        binding.btnFlowWindow.setOnClickListener {
            EventTracker.track(
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
            // Set before the jump so a pending autoJump sees the tap and does not open a second
            // page.
            isClick = true
            jumpToFlowWindowPage()
        }
        binding.btnSystemSetting.setOnClickListener {
            EventTracker.track(
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
            isClick = true
            jumpToSystemSettingPage()
        }
    }

    /**
     * Both cancel flags come from the base class value isCanceledOnTouchOutsize.
     */
    override fun notCanceledOnTouchOutsize() {
        dialog?.setCancelable(isCanceledOnTouchOutsize)
        dialog?.setCanceledOnTouchOutside(isCanceledOnTouchOutsize)
        dialog?.setOnKeyListener { dialog: DialogInterface?, keyCode: Int, event: KeyEvent? ->
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                // Returning true consumes the back key so the dialog stays; with AdSwitch off, it
                // reports onDenied, dismisses and returns false.
                if (AdSwitch.isEnabled()) {
                    // dialog不消失
                    true
                } else {
                    callback?.onDenied()
                    dismissAllowingStateLoss()
                    false
                }
            } else false
        }
    }

    override fun initData() {}
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        ErrorFormatter.newBuilder("").append(StringDecoder.decode(""))
            .append(requestCode).append(StringDecoder.decode(""))
            .append(resultCode).append(StringDecoder.decode("")).append(data?.extras).toString()
        // Results other than RESULT_OK are ignored, so the rows are not redrawn and
        // checkPermission is not called for them.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // Releases the guide toast and tracks the accessibility state. It then redraws,
                // may schedule the follow-up jump to the overlay request, and finishes if both
                // permissions are now on.
                1 -> {
                    GuideToastManager.release()
                    if (AccessibilityChecker.isAccessibilityEnabled(
                            activity
                        )
                    ) {
                        EventTracker.trackWithSource(
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            source
                        )
                    } else {
                        EventTracker.trackWithSource(
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            source
                        )
                    }
                    changeUiState()
                    autoJump(true)
                    checkPermission()
                }

                // Same handling as code 1 but keyed on the overlay check, with no auto jump
                // afterwards.
                31 -> {
                    GuideToastManager.release()
                    if (PermissionFixUtil.isOverlayGranted(activity)) {
                        EventTracker.trackWithSource(
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            source
                        )
                    } else {
                        EventTracker.trackWithSource(
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            StringDecoder.decode(""),
                            source
                        )
                    }
                    changeUiState()
                    checkPermission()
                }

                else -> {}
            }
        }
    }

    companion object {
        /**
         * Assigns the callback before the add transaction, so it is in place before initView can
         * run. commitAllowingStateLoss lets the add go through even after state is saved, and the
         * new instance is returned to the caller.
         */
        fun show(
            fragmentManager: FragmentManager, source: String,
            callback: PermissionSettingCallback,
        ): OVSpecialPermissionDialog {
            return OVSpecialPermissionDialog(source).apply {
                this.callback = callback
                val beginTransaction = fragmentManager.beginTransaction()
                beginTransaction.add(this, StringDecoder.decode(""))
                beginTransaction.commitAllowingStateLoss()
            }
        }
    }
}
