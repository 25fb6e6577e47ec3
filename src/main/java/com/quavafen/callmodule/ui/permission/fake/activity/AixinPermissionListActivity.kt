/*
 * Shows a dialog-styled activity that guides the user to grant the system-settings and
 * floating-window permissions and finishes with RESULT_OK once enough of them are granted.
 * initView sizes the window, wires the buttons and sets the initial button state. Each button
 * plays a guide audio clip and then asks PermissionManager to open the matching settings screen.
 * The result comes back through onActivityResult under code 1 or 31. Those branches release the
 * guide toast, may refresh the buttons, and run checkPermission, which decides whether to close.
 */
package com.quavafen.callmodule.ui.permission.fake.activity

import android.content.Intent
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import androidx.fragment.app.Fragment
import callshow.common.function.permission.notification.gone
import callshow.common.function.player.XPlayer
import callshow.common.util.videoringtone.VideoRingtoneHelper
import com.blankj.utilcode.util.RomUtils
import com.imusic.ringshow.accessibilitysuper.permissionfix.PermissionFixUtil
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityChecker
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.ActivityAixinPermissionListBinding
import com.quavafen.callshow.StringDecoder
import com.test.rommatch.util.GuideToastManager
import com.test.rommatch.util.PermissionManager
import com.obraren.tool.base.activity.AbstractActivity
import unnamed.AppContextHolder

class AixinPermissionListActivity : AbstractActivity<ActivityAixinPermissionListBinding>() {
    override fun getBinding(inflater: LayoutInflater): ActivityAixinPermissionListBinding {
        return ActivityAixinPermissionListBinding.inflate(inflater)
    }

    /**
     * The video-ringtone row is hidden on devices without video-ringtone support, matching
     * checkPermission, where that support decides whether the floating-window permission is
     * needed.
     */
    override fun initData() {
        if (!VideoRingtoneHelper.isVideoRingtoneSupported(this)) {
            binding.llVideoRingtone.gone()
        }
    }

    /**
     * Turns the window into a centred card with a 24dp inset on each side, full width and content
     * height. FLAG_NOT_TOUCH_MODAL lets touches outside the window pass to the windows behind it
     * instead of being consumed here.
     */
    private fun configWindow() {
        val insetPadding = resources.getDimensionPixelOffset(R.dimen.base_dp_24)
        val decorView: View = window.decorView
        decorView.setPadding(insetPadding, 0, insetPadding, 0)
        window.let { window ->
            window.attributes = window.attributes.apply {
                width = WindowManager.LayoutParams.MATCH_PARENT
                height = WindowManager.LayoutParams.WRAP_CONTENT
                gravity = Gravity.CENTER
            }
            window.setFlags(
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL,
                WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
            )
        }
    }

    override fun initView() {
        configWindow()
        // Closing reports RESULT_OK whether or not any permission was granted, so the caller
        // cannot use the result code to tell a grant from a dismissal.
        binding.btnClose.setOnClickListener { view: View? ->
            setResult(RESULT_OK)
            finish()
        }
        binding.btnSystemSetting.setOnClickListener { view: View? -> jumpToSystemSettingPage() }
        binding.btnFlowWindow.setOnClickListener { view: View? -> jumpToFlowWindowPage() }
        // Called once while the view is built, so permissions that are already granted show as
        // done before the first tap.
        changeUiState()
    }

    /**
     * 跳转到系统设置界面
     */
    private fun jumpToSystemSettingPage() {
        // The guide clip starts before the settings request, so the audio plays while the settings
        // screen is opening.
        XPlayer.play(
            AppContextHolder.getApplication(),
            R.raw.guide_permission_system_setting
        )
        // onActivityResult handles code 31 by refreshing the buttons and then checking
        // permissions.
        PermissionManager.getInstance()
            .requestActivityPermission(this, 31, 31)
    }

    private fun jumpToFlowWindowPage() {
        // OPPO ROMs get their own floating-window guide clip, and every other ROM shares one.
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
            .requestActivityPermission(this, 1, 1)
    }

    private fun changeUiState() {
        // Buttons are only switched to the disabled, done state here. Nothing in this class
        // enables them again, so a button stays disabled for the rest of the activity's life.
        if (PermissionFixUtil.hasSystemSettingPermission(this)) {
            binding.btnSystemSetting.text = StringDecoder.decode("")
            binding.btnSystemSetting.isEnabled = false
        }
        if (AccessibilityChecker.hasFloatWindowPermission(this)) {
            binding.btnFlowWindow.text = StringDecoder.decode("")
            binding.btnFlowWindow.isEnabled = false
        }
    }

    /**
     * 判断权限，符合则回调RESULT_OK
     */
    private fun checkPermission() {
        // Closes with RESULT_OK when system settings is granted and either video ringtones are
        // supported or the floating window is also granted. For example, with system settings
        // granted, no video-ringtone support and no floating window, it returns and the dialog
        // stays open. Without system settings it never closes.
        if (PermissionFixUtil.hasSystemSettingPermission(this)) {
            if (VideoRingtoneHelper.isVideoRingtoneSupported(this)) {
                setResult(RESULT_OK)
                finish()
                return
            }
            if (!AccessibilityChecker.hasFloatWindowPermission(this)) {
                return
            }
            setResult(RESULT_OK)
            finish()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Results other than RESULT_OK are ignored, so the dialog stays as it was.
        if (resultCode == RESULT_OK) {
            when (requestCode) {
                // Code 1 only rechecks and does not refresh the buttons, while code 31 refreshes
                // them before rechecking.
                1 -> {
                    GuideToastManager.release()
                    checkPermission()
                }
                31 -> {
                    GuideToastManager.release()
                    changeUiState()
                    checkPermission()
                }
                else -> {
                }
            }
        }
    }

    /**
     * Back also reports RESULT_OK, the same as the close button.
     */
    override fun onBackPressed() {
        setResult(RESULT_OK)
        super.onBackPressed()
    }

    companion object {
        /**
         * A null fragment starts nothing. Otherwise the result goes to that fragment's
         * onActivityResult under the given requestCode.
         */
        fun newInstance(fragment: Fragment?, requestCode: Int) {
            fragment?.apply {
                val intent = Intent(requireContext(), AixinPermissionListActivity::class.java)
                startActivityForResult(intent, requestCode)
            }
        }
    }
}
