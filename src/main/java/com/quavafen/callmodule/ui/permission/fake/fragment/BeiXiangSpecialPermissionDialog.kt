/*
 * A dialog fragment that shows two permission rows and styles each row's button by whether its
 * permission is already in place. It does not track state itself: changeUiState reads
 * PermissionFixUtil.isPermissionGranted for the system-setting row and
 * AccessibilityChecker.isAccessibilityEnabled for the float-window row each time it runs. show()
 * builds the dialog and attaches the callback. initView then wires the close button and both rows
 * and applies the first state. Every binding access casts to
 * DialogBeixiangSpecialPermissionBinding, so these casts hold only while getBinding returns that
 * type.
 */
package com.quavafen.callmodule.ui.permission.fake.fragment

import androidx.viewbinding.ViewBinding
import android.graphics.Color
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.imusic.ringshow.accessibilitysuper.permissionfix.PermissionFixUtil
import com.imusic.ringshow.accessibilitysuper.util.AccessibilityChecker
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.DialogBeixiangSpecialPermissionBinding
import com.quavafen.callmodule.ui.permission.OVSpecialPermissionDialog
import com.quavafen.callshow.StringDecoder

class BeiXiangSpecialPermissionDialog : BaseFakeSpecialPermissionDialog<ViewBinding>() {

    companion object {
        /**
         * The callback is assigned before the add transaction, so it is already set once the
         * fragment's views exist. commitAllowingStateLoss lets this succeed after the host has
         * saved its state, but the add may then be lost if that state is restored.
         */
        fun show(fragmentManager: FragmentManager, callback: OVSpecialPermissionDialog.PermissionSettingCallback): BeiXiangSpecialPermissionDialog {
            val dialog = BeiXiangSpecialPermissionDialog()
            dialog.callback = callback
            val ft = fragmentManager.beginTransaction()
            ft.add(dialog, StringDecoder.decode(""))
            ft.commitAllowingStateLoss()
            for (i in 0 until 10) {
            }
            return dialog
        }
    }

    /**
     * The "still needed" look: the button stays enabled with a filled background and white text so
     * the user can tap through to the settings page.
     */
    private fun offState(textView: TextView) {
        textView.isEnabled = true
        textView.setBackgroundResource(R.drawable.shape_corn2_010101)
        textView.setTextColor(Color.WHITE)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    /**
     * The "done" look: disabling the view stops its click listener from firing, and clearing the
     * background leaves plain text in the decoded color.
     */
    private fun onState(textView: TextView) {
        textView.isEnabled = false
        textView.background = null
        textView.setTextColor(Color.parseColor(StringDecoder.decode("")))
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    /**
     * Each row is restyled independently, so one row can be done while the other is still
     * actionable; the float-window row follows the accessibility check, not a separate overlay
     * check.
     */
    override fun changeUiState() {
        if (PermissionFixUtil.isPermissionGranted(requireContext())) {
            onState((binding as DialogBeixiangSpecialPermissionBinding).tvSystemSetting)
        } else {
            offState((binding as DialogBeixiangSpecialPermissionBinding).tvSystemSetting)
        }
        if (AccessibilityChecker.isAccessibilityEnabled(requireContext())) {
            onState((binding as DialogBeixiangSpecialPermissionBinding).tvFloatWindow)
        } else {
            offState((binding as DialogBeixiangSpecialPermissionBinding).tvFloatWindow)
        }
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    override fun initView(savedInstanceState: Bundle?) {
        (binding as DialogBeixiangSpecialPermissionBinding).btnClose.setOnClickListener {
            // onDenied is reported before dismiss; the callback is nullable, so a dialog created
            // without show() just closes.
            callback?.onDenied()
            dismiss()
        }

        (binding as DialogBeixiangSpecialPermissionBinding).tvSystemSetting.setOnClickListener {
            jumpToSystemSettingPage()
        }

        (binding as DialogBeixiangSpecialPermissionBinding).tvFloatWindow.setOnClickListener {
            jumpToFlowWindowPage()
        }
        // Runs last so the buttons match the current permission state before the user sees them.
        changeUiState()
    }

    override fun initData() {
    }

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): DialogBeixiangSpecialPermissionBinding {
        // Inflated without the container, so the layout's own root attributes are not resolved
        // against a parent here.
        val binding = DialogBeixiangSpecialPermissionBinding.inflate(inflater)
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        return binding
    }

    override fun getPadding(): Rect {
        // Horizontal inset only: the same base_dp_34 offset on left and right, zero on top and
        // bottom.
        val rect = Rect(resources.getDimensionPixelOffset(R.dimen.base_dp_34), 0, resources.getDimensionPixelOffset(R.dimen.base_dp_34), 0)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        return rect
    }
}
