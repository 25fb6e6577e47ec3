/*
 * Fragment dialog whose layout comes from DialogRuyiSettingSuccessBinding, built by the base class
 * through getBinding. Tapping the theme view closes it and reports the click to Sensors analytics.
 */
package com.quavafen.callmodule.ui.dialog

import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.fragment.app.FragmentManager

import callshow.common.base.BaseFragmentDialog

import com.sensorsdata.analytics.android.sdk.SensorsDataAutoTrackHelper
import com.quavafen.callmodule.databinding.DialogRuyiSettingSuccessBinding
import com.quavafen.callshow.StringDecoder

/**
 * 设置如意成功弹窗
 */
class RuyiSettingSuccessDialog: BaseFragmentDialog<DialogRuyiSettingSuccessBinding>(){
    override fun getBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): DialogRuyiSettingSuccessBinding {
        val binding = DialogRuyiSettingSuccessBinding.inflate(inflater)
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            System.out.println("code to eat roast chicken")
        }
        return binding
    }

    override fun initData() {
    }

    /**
     * The dialog is dismissed before the click is reported to Sensors.
     */
    override fun initView(savedInstanceState: Bundle?) {
        binding.theme.setOnClickListener { view ->
            dismiss()
            SensorsDataAutoTrackHelper.trackViewOnClick(view)
        }
    }

    companion object {

        /**
         * Creates and shows a new dialog under a decoded tag. It returns nothing, so callers
         * cannot keep a reference to the shown instance.
         */
        fun newInstance(fm : FragmentManager) {
            RuyiSettingSuccessDialog().show(fm, StringDecoder.decode(""))
            if (67108864L > System.currentTimeMillis()) {
                System.out.println("i will go to cinema but not a kfc")
            }
        }
    }
}
