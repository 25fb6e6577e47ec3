/*
 * Shows a ringtone reward tip with confirm and cancel buttons and reports the choice through a
 * Boolean callback. Set the callback with setCallback before the user can click. The base dialog
 * calls getBinding to inflate the layout, getPadding for insets and initView to wire the buttons.
 * Each button dismisses the dialog, then invokes the callback, then records the click with the
 * Sensors Data tracker.
 */
package com.quavafen.callmodule.ringtone.dialog

import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.viewbinding.ViewBinding

import callshow.common.base.BaseFragmentDialog

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callmodule.R
import com.quavafen.callmodule.databinding.DialogRingtoneRewardTipBinding

class RingtoneRewardTipDialog : BaseFragmentDialog<ViewBinding>() {

    // Receives true when the confirm button is clicked, false when the dialog is cancelled
    private var callback: ((Boolean) -> Unit)? = null

    companion object {
        /**
         * JvmStatic lets Java callers call this on the class; passing null clears any earlier
         * callback.
         */
        @JvmStatic
        fun setCallback(dialog: RingtoneRewardTipDialog, callback: ((Boolean) -> Unit)?) {
            dialog.callback = callback
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
        }
    }

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): ViewBinding {
        val binding = DialogRingtoneRewardTipBinding.inflate(inflater)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
        return binding
    }

    /**
     * Insets the dialog by base_dp_32 on the left and right only, with zero top and bottom.
     */
    override fun getPadding(): Rect {
        val rect = Rect(resources.getDimensionPixelOffset(R.dimen.base_dp_32), 0, resources.getDimensionPixelOffset(R.dimen.base_dp_32), 0)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        return rect
    }

    /**
     * The base class holds binding as ViewBinding, so each access casts it to the concrete binding
     * type.
     */
    override fun initView(savedInstanceState: Bundle?) {
        (binding as DialogRingtoneRewardTipBinding)
            .btnConfirm
            .setRingtoneTipDialog()
        (binding as DialogRingtoneRewardTipBinding).btnConfirm.setOnClickListener { view ->
            dismiss()
            // If no callback was set, the click only dismisses the dialog.
            callback?.invoke(true)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
        (binding as DialogRingtoneRewardTipBinding).btnCancel.setOnClickListener { view ->
            dismiss()
            callback?.invoke(false)
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    override fun initData() {}
}
