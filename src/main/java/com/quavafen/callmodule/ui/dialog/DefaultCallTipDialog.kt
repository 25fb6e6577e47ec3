/*
 * Fills a tip dialog's title and content for one of two type codes, wrapping the app's name in
 * decoded text. Type 1 reads the name through AppUtils, and type 2 reads it through SystemUtils
 * using the activity's package name.
 */
package com.quavafen.callmodule.ui.dialog

import android.annotation.SuppressLint
import android.app.Activity
import com.blankj.utilcode.util.AppUtils
import com.quavafen.callmodule.databinding.DialogDefaultcallTipBinding
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.utils.SystemUtils

class DefaultCallTipDialog(val type: Int, val activity: Activity) :
    BindingDialog<DialogDefaultcallTipBinding>(activity) {

    override fun initBinding() {
        binding = DialogDefaultcallTipBinding.inflate(layoutInflater)
    }

    @SuppressLint("")
    override fun initView() {


        // Any type other than 1 or 2 leaves both text views with the layout's defaults.
        when (type) {
            1 -> {
                binding.tvTitle.text = StringDecoder.decode("")
                binding.tvContent.text =
                    StringDecoder.decode("") + AppUtils.getAppName() + StringDecoder.decode("")
            }
            2 -> {
                binding.tvTitle.text = StringDecoder.decode("")
                binding.tvContent.text =
                    StringDecoder.decode("") + SystemUtils.getAppName(
                        activity,
                        activity.packageName
                    ) + StringDecoder.decode("")
            }
        }

    }


}
