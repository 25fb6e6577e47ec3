/*
 * A wrap-content dialog with close and confirm buttons. Confirm builds an intent whose action and
 * extra keys are decoded strings chosen by Android version. The intent carries the package name,
 * plus the app uid below O. It then starts the activity and closes the dialog.
 */
package com.quavafen.callmodule.ui.dialog

import android.content.Context
import android.content.Intent
import android.os.Build
import com.quavafen.callmodule.databinding.DialogMineNotifyBinding
import com.quavafen.callshow.StringDecoder

class MineNotifyDialog(context: Context) : BindingDialog<DialogMineNotifyBinding>(context) {
    override fun initBinding() {
        binding = DialogMineNotifyBinding.inflate(layoutInflater)
    }

    override fun initView() {
        setWrapContent()
        binding.closeButton.setOnClickListener {
            dismiss()
        }
        binding.confirmButton.setOnClickListener {
            // Action and extras differ by API level; the uid extra is only needed below O
            val intent = Intent()
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                intent.action = StringDecoder.decode("")
                intent.putExtra(StringDecoder.decode(""), context.packageName)
            } else {
                intent.action = StringDecoder.decode("")
                intent.putExtra(StringDecoder.decode(""), context.packageName)
                intent.putExtra(StringDecoder.decode(""), context.applicationInfo.uid)
            }
            // NEW_TASK is required because the context may not be an Activity, and starting an
            // activity from a non-activity context needs this flag.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity(intent)
            dismiss()
        }
    }
}
