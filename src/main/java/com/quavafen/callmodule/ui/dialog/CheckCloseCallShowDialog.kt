/*
 * A confirm-or-cancel dialog whose two buttons run optional callbacks, and which dismisses itself
 * only when no callback is set.
 */
package com.quavafen.callmodule.ui.dialog

import android.content.Context
import com.quavafen.callmodule.databinding.DialogCheckCloseCallshowBinding

class CheckCloseCallShowDialog(context: Context) : BindingDialog<DialogCheckCloseCallshowBinding>(context) {

    private var onConfirm: (() -> Unit)? = null
    private var onCancel: (() -> Unit)? = null

    /** 确认关闭来电秀 */
    fun setOnConfirmClickListener(listener: () -> Unit) {
        onConfirm = listener
    }

    /** 取消，保持开启 */
    fun setOnCancelClickListener(listener: () -> Unit) {
        onCancel = listener
    }

    override fun initBinding() {
        binding = DialogCheckCloseCallshowBinding.inflate(layoutInflater)
    }

    override fun initView() {
        // invoke returns Unit, which is non-null, so dismiss runs only when no listener is set. A
        // listener that is set must dismiss the dialog itself.
        binding.tvConfirm.setOnClickListener { onConfirm?.invoke() ?: dismiss() }
        binding.tvCancel.setOnClickListener { onCancel?.invoke() ?: dismiss() }
    }

}
