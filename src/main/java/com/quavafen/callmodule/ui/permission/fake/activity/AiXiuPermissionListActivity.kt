/*
 * Shows a centred dialog-style screen listing two special permissions: changing system settings
 * and drawing a floating window. Each permission's row switches between an action label and a done
 * icon, based on whether that permission is currently granted. initView sets the close and row
 * click handlers, then applies the current grant state once through changeUiState. The row clicks
 * hand off to jumpToSystemSettingPage and jumpToFlowWindowPage from
 * BaseFakePermissionListActivity. initData hides the video ringtone row when VideoRingtoneHelper
 * reports that feature as on.
 */
package com.quavafen.callmodule.ui.permission.fake.activity

import android.content.Intent
import android.graphics.Rect
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView

import androidx.fragment.app.Fragment

import callshow.common.function.permission.notification.LottieAnimationPlayer
import callshow.common.function.permission.notification.gone
import callshow.common.util.videoringtone.VideoRingtoneHelper

import com.blankj.utilcode.util.AppUtils
import com.imusic.ringshow.accessibilitysuper.permissionfix.PermissionFixUtil
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityChecker
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.DialogAixiuSpecialPermissionBinding
import com.quavafen.callshow.StringDecoder

class AiXiuPermissionListActivity :
        BaseFakePermissionListActivity<DialogAixiuSpecialPermissionBinding>() {

    companion object {

        /**
         * Starts through the fragment, so the result returns to that fragment under requestCode;
         * if the fragment is null, nothing starts and the call yields null.
         */
        fun newInstance(fragment: Fragment?, requestCode: Int) = fragment?.startActivityForResult(
                Intent(fragment.requireContext(), AiXiuPermissionListActivity::class.java),
                requestCode
        )
    }


    /**
     * Not-granted look: the label is shown through LottieAnimationPlayer.show and the done icon is
     * hidden.
     */
    private fun offState(tv: TextView, iv: ImageView) {
        LottieAnimationPlayer.show(tv)
        iv.gone()
    }

    /**
     * Granted look, the mirror of offState: the label is hidden and the done icon is shown.
     */
    private fun onState(tv: TextView, iv: ImageView) {
        tv.gone()
        LottieAnimationPlayer.show(iv)
    }

    /**
     * The two permissions are checked separately, so one row can show done while the other still
     * shows its label.
     */
    override fun changeUiState() {
        /*系统设置权限开关*/
        if (PermissionFixUtil.hasSystemSettingPermission(this)) {
            onState(binding.tvSystemSetting, binding.ivSystemSettingDone)
        } else {
            offState(binding.tvSystemSetting, binding.ivSystemSettingDone)
        }

        /*悬浮窗开关*/
        if (AccessibilityChecker.hasFloatWindowPermission(this)) {
            onState(binding.tvFloatWindow, binding.ivFloatWindowDone)
        } else {
            offState(binding.tvFloatWindow, binding.ivFloatWindowDone)
        }
    }

    override fun initView() {
        // The title is the app name placed between two decoded text pieces.
        binding.tvTitle.setText("${StringDecoder.decode("")}${AppUtils.getAppName()}${StringDecoder.decode("")}")
        binding.btnClose.setOnClickListener {
            // RESULT_OK is returned on close no matter which permissions were granted.
            setResult(RESULT_OK)
            finish()
        }
        binding.tvSystemSetting.setOnClickListener {
            jumpToSystemSettingPage()
        }
        binding.tvFloatWindow.setOnClickListener {
            jumpToFlowWindowPage()
        }
        // Runs after the listeners are set, so the rows match the real grant state when the screen
        // first appears.
        changeUiState()
    }

    override fun initData() {
        // The row is hidden only when the feature is already on; otherwise it stays as laid out.
        if (VideoRingtoneHelper.isVideoRingtoneOn(this)) {
            binding.llVideoRingtone.gone()
        }
    }

    override fun getGravity(): Int = Gravity.CENTER

    /**
     * Uses the same 32dp dimension resource on the left and right, with no vertical padding.
     */
    override fun getPadding(): Rect =
            Rect(resources.getDimensionPixelOffset(R.dimen.base_dp_32), 0, resources.getDimensionPixelOffset(R.dimen.base_dp_32), 0)

    override fun getBinding(inflater: LayoutInflater) = DialogAixiuSpecialPermissionBinding.inflate(inflater)
}
