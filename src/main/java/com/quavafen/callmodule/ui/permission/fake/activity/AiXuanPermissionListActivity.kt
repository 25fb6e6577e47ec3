/*
 * Bottom-anchored version of the same two-permission list, where each row is a single TextView
 * button rather than a label plus a done icon. A granted permission turns its button into disabled
 * text with no background. A missing permission keeps an enabled, styled button whose click opens
 * the matching settings page through the base class. Closing returns RESULT_OK and finishes, and
 * the video ringtone row is hidden when that feature is already on.
 */
package com.quavafen.callmodule.ui.permission.fake.activity

import android.content.Intent
import android.graphics.Color
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView

import androidx.fragment.app.Fragment

import callshow.common.function.permission.notification.gone
import callshow.common.util.videoringtone.VideoRingtoneHelper

import com.imusic.ringshow.accessibilitysuper.permissionfix.PermissionFixUtil
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityChecker
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.DialogAixuanSpecialPermissionBinding
import com.quavafen.callshow.StringDecoder

class AiXuanPermissionListActivity :BaseFakePermissionListActivity<DialogAixuanSpecialPermissionBinding>() {
    companion object{
        /**
         * If the fragment is null, nothing starts and the call yields null; otherwise the result
         * returns to that fragment under requestCode.
         */
        fun newInstance(fragment: Fragment?,requestCode:Int) = fragment?.startActivityForResult(Intent(fragment.requireContext(),AiXuanPermissionListActivity::class.java),
            requestCode
        )
    }
    override fun getGravity(): Int = Gravity.BOTTOM

    override fun getBinding(inflater: LayoutInflater): DialogAixuanSpecialPermissionBinding = DialogAixuanSpecialPermissionBinding.inflate(inflater)

    /**
     * Stays enabled so that tapping it can still open the settings page.
     */
    private fun offState(view: TextView) {
        view.isEnabled = true
        view.setBackgroundResource(R.drawable.bg_aixuan_permission_btn)
        view.setTextColor(Color.WHITE)
    }

    private fun onState(view: TextView) {
        // Disabling the button stops a granted row from reopening its settings page.
        view.isEnabled = false
        view.background = null
        // The colour comes from a decoded string, which must be in a form Color.parseColor
        // accepts; otherwise parseColor throws IllegalArgumentException.
        view.setTextColor(Color.parseColor(StringDecoder.decode("")))
    }

    /**
     * Each row is evaluated on its own, so the two buttons can end up in different states.
     */
    override fun changeUiState() {
        /*系统设置权限开关*/
        if (PermissionFixUtil.hasSystemSettingPermission(this)) {
            onState(binding.tvSystemSetting)
        } else {
            offState(binding.tvSystemSetting)
        }
        /*悬浮窗开关*/
        if (AccessibilityChecker.hasFloatWindowPermission(this)) {
            onState(binding.tvFloatWindow)
        } else {
            offState(binding.tvFloatWindow)
        }
    }

    override fun initView() {
        binding.btnClose.setOnClickListener {
            setResult(RESULT_OK)
            finish()
        }
        binding.tvSystemSetting.setOnClickListener {
            jumpToSystemSettingPage()
        }
        binding.tvFloatWindow.setOnClickListener {
            jumpToFlowWindowPage()
        }
        // Applied after the listeners are set, so the buttons match the real grant state when the
        // screen first appears.
        changeUiState()
    }

    override fun initData() {
        if (VideoRingtoneHelper.isVideoRingtoneOn(this)){
            binding.llVideoRingtone.gone()
        }
    }
}
