/*
 * A bottom-anchored dialog with two buttons that walk the user through granting the system-setting
 * and floating-window permissions. Each button plays an audio guide, then asks PermissionManager
 * to open the matching page with request code 31 or 1. A successful result refreshes both buttons
 * and, once both permissions are granted, reports onAllGrated and closes the dialog. The close
 * button reports onDenied instead.
 */
package com.quavafen.callmodule.ui.permission.fake.fragment

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView

import androidx.fragment.app.FragmentManager

import callshow.common.base.BaseFragmentDialog
import callshow.common.function.player.XPlayer
import callshow.common.util.RomUtils

import com.imusic.ringshow.accessibilitysuper.permissionfix.PermissionFixUtil
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityChecker
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.DialogAixuanSpecialPermissionBinding
import com.quavafen.callmodule.ui.permission.OVSpecialPermissionDialog
import com.quavafen.callshow.StringDecoder
import com.test.rommatch.util.GuideToastManager
import com.test.rommatch.util.PermissionManager

import unnamed.AppContextHolder

class AiXuanSpecialPermissionDialog : BaseFragmentDialog<DialogAixuanSpecialPermissionBinding>() {

    companion object {

        /**
         * Attaches the callback before the fragment is added, so any result that arrives
         * afterwards can reach it. Commits allowing state loss, so the dialog is still added after
         * the host has saved its state.
         */
        fun show(
            fragmentManager: FragmentManager,
            callback: OVSpecialPermissionDialog.PermissionSettingCallback
        ): AiXuanSpecialPermissionDialog {
            val dialog = AiXuanSpecialPermissionDialog()
            dialog.callback = callback
            val transaction = fragmentManager.beginTransaction()
            transaction.add(dialog, StringDecoder.decode(""))
            transaction.commitAllowingStateLoss()
            return dialog
        }
    }

    /**
     * Every use is a safe call, so if no callback is set, grants and denials are silently dropped.
     */
    var callback: OVSpecialPermissionDialog.PermissionSettingCallback? = null

    override fun getBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogAixuanSpecialPermissionBinding {
        return DialogAixuanSpecialPermissionBinding.inflate(inflater)
    }

    override fun getGravity(): Int {
        return Gravity.BOTTOM
    }

    override fun initData() {
    }

    override fun initView(savedInstanceState: Bundle?) {
        binding.btnClose.setOnClickListener {
            callback?.onDenied()
            dismiss()
        }
        binding.tvSystemSetting.setOnClickListener {
            jumpToSystemSettingPage()
        }
        binding.tvFlowWindow.setOnClickListener {
            jumpToFlowWindowPage()
        }
        changeUiState()
    }

    /**
     * Reads each permission live on every call rather than caching it, so calling this after
     * returning from a settings page shows the new state.
     */
    private fun changeUiState() {
        if (PermissionFixUtil.isSystemSettingGranted(requireContext())) {
            onState(binding.tvSystemSetting)
        } else {
            offState(binding.tvSystemSetting)
        }
        if (AccessibilityChecker.isFloatWindowGranted(requireContext())) {
            onState(binding.tvFlowWindow)
        } else {
            offState(binding.tvFlowWindow)
        }
    }

    private fun offState(view: TextView) {
        view.isEnabled = true
        view.setBackgroundResource(R.drawable.bg_aixuan_permission_btn)
        view.setTextColor(Color.WHITE)
    }

    /**
     * A granted button is disabled and stripped of its background, so it cannot be tapped to
     * request again; offState sets all three properties back.
     */
    private fun onState(view: TextView) {
        view.isEnabled = false
        view.background = null
        view.setTextColor(Color.parseColor(StringDecoder.decode("")))
    }

    private fun jumpToSystemSettingPage() {
        XPlayer.play(
            AppContextHolder.getApplication(),
            R.raw.guide_permission_system_setting
        )
        PermissionManager.getInstance()
            .requestFragmentPermissionWithCode(this, 31, 31)
    }

    private fun jumpToFlowWindowPage() {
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
     * Only RESULT_OK is handled. Code 1 (floating window) and code 31 (system setting) both clear
     * the guide toast, redraw the buttons and check for completion; any other code or result
     * leaves the dialog as it is.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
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
     * Both permissions are required. With only one granted, the dialog stays open and only the
     * finished button is disabled.
     */
    private fun checkPermission() {
        val context = requireContext()
        if (AccessibilityChecker.isFloatWindowGranted(context) && PermissionFixUtil.isSystemSettingGranted(requireContext())) {
            callback?.onAllGrated()
            dismissAllowingStateLoss()
        }
    }
}
