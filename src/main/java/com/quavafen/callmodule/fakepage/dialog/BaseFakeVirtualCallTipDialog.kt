/*
 * Base tip dialog that closes itself when any value is posted on a LiveDataBus channel while its
 * view exists.
 */
package com.quavafen.callmodule.fakepage.dialog

import androidx.viewbinding.ViewBinding

import callshow.common.base.BaseFragmentDialog

import com.quavafen.callshow.StringDecoder
import com.obraren.tool.core.bus.LiveDataBus

abstract class BaseFakeVirtualCallTipDialog<VB : ViewBinding> : BaseFragmentDialog<VB>() {
    override fun isCanceledOnTouchOutsize() = true

    /**
     * viewLifecycleOwner is only available while the view exists, so this must run after the view
     * is created.
     */
    override fun initData() {
        LiveDataBus.observe(StringDecoder.decode(""), viewLifecycleOwner, DismissOnChangeObserver(this))
    }

    companion object {
        const val defaultCode = 0
    }
}
