/*
 * Shows a full-screen tips dialog built with view binding; it logs a tracking event when it is
 * created and closes when its close button is tapped.
 */
package com.quavafen.callmodule.ui.dialog

import android.content.Context
import android.os.Bundle
import com.quavafen.callmodule.databinding.DialogPermissionDisagreeTipsBinding
import com.quavafen.callshow.StringDecoder
import unnamed.EventTracker

class PermissionDisagreeTipsDialog(context: Context) :
    BindingDialog<DialogPermissionDisagreeTipsBinding>(context) {
    /**
     * initBinding assigns the binding from the layout inflater, and initView relies on it already
     * being set.
     */
    override fun initBinding() {
        binding = DialogPermissionDisagreeTipsBinding.inflate(layoutInflater)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventTracker.track(StringDecoder.decode(""))
        setFullScreen()
    }

    override fun initView() {
        binding.btnClose.setOnClickListener { dismiss() }
    }
}
