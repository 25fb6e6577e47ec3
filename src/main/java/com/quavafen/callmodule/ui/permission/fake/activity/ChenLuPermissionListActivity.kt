/*
 * Implements a permission-list dialog on top of BaseFakePermissionListActivity, with its own
 * layout, wording and button styling. initView fills in the description, wires the close and
 * permission buttons and sets their first state. changeUiState switches each button between a
 * granted look and an actionable look. The base class calls it again after a system-settings
 * result. Centre gravity and a 35dp side inset are supplied for the base window setup.
 */
package com.quavafen.callmodule.ui.permission.fake.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.view.Gravity
import android.view.LayoutInflater
import android.widget.TextView
import androidx.fragment.app.Fragment
import callshow.common.function.permission.notification.visible
import callshow.common.util.videoringtone.VideoRingtoneHelper
import com.blankj.utilcode.util.AppUtils
import com.imusic.ringshow.accessibilitysuper.permissionfix.PermissionFixUtil
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityChecker
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.DialogChenluSpecialPermissionBinding
import com.quavafen.callshow.StringDecoder

class ChenLuPermissionListActivity : BaseFakePermissionListActivity<DialogChenluSpecialPermissionBinding>() {
    override fun getBinding(inflater: LayoutInflater): DialogChenluSpecialPermissionBinding {
        return DialogChenluSpecialPermissionBinding.inflate(inflater).also {
            return it;
        }
    }

    override fun initData() {
        // The video-ringtone row and its divider are made visible only when the device supports
        // video ringtones; this class never hides them.
        if (VideoRingtoneHelper.isVideoRingtoneSupported(this)) {
            binding.llVideoRingtone.visible()
            binding.dividerVideoRingtone.visible()
        }
    }

    override fun initView() {
        // The app name from AppUtils is placed between two decoded text fragments.
        binding.tvDescription.text = StringDecoder.decode("") + AppUtils.getAppName() + StringDecoder.decode("")
        binding.btnClose.setOnClickListener {
            setResult(Activity.RESULT_OK)
            finish()
        }
        binding.btnSystemSetting.setOnClickListener {
            jumpToSystemSettingPage()
        }
        binding.btnFlowWindow.setOnClickListener {
            jumpToFlowWindowPage()
        }

        changeUiState()
    }

    /**
     * Shows a granted permission: the button is disabled, loses its background and gets a decoded
     * label and text colour.
     */
    private fun onState(view: TextView) {
        view.isEnabled = false
        view.text = StringDecoder.decode("")
        view.background = null
        view.setTextColor(Color.parseColor(StringDecoder.decode("")))
    }

    /**
     * Restores the actionable look. -0x1 is the ARGB value for opaque white. Every attribute that
     * onState changes is reset here, so the two can alternate on the same button.
     */
    private fun offState(view: TextView) {
        view.isEnabled = true
        view.text = StringDecoder.decode("")
        view.setBackgroundResource(R.drawable.bg_chenlu_btn)
        view.setTextColor(-0x1)
    }

    /**
     * Each button is set one way or the other on every call, so repeated calls follow both grants
     * and revocations.
     */
    override fun changeUiState() {
        if (PermissionFixUtil.hasSystemSettingPermission(this)) {
            onState(binding.btnSystemSetting)
        } else {
            offState(binding.btnSystemSetting)
        }
        if (AccessibilityChecker.hasFloatWindowPermission(this)) {
            onState(binding.btnFlowWindow)
        } else {
            offState(binding.btnFlowWindow)
        }
    }

    override fun getGravity(): Int = Gravity.CENTER
    /**
     * Only resources are used here, which keeps this safe to call from the base onCreate before
     * super.onCreate has run.
     */
    override fun getPadding(): Rect = Rect(
            resources.getDimensionPixelOffset(R.dimen.base_dp_35), 0,
            resources.getDimensionPixelOffset(R.dimen.base_dp_35), 0
        )

    companion object {
        // With a null fragment nothing starts. Otherwise the fragment's onActivityResult receives
        // the result under requestCode.
        fun newInstance(fragment: Fragment?, requestCode: Int) {
            fragment?.apply {
                val intent = Intent(requireContext(), ChenLuPermissionListActivity::class.java)
                startActivityForResult(intent, requestCode)
            }
        }
    }
}
