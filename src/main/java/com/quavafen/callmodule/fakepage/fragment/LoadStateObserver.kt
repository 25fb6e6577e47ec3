/*
 * Each new Boolean first ends the pending settings animation through resetSettings; a true value
 * then also shows a long toast.
 */
package com.quavafen.callmodule.fakepage.fragment

import androidx.lifecycle.Observer
import com.blankj.utilcode.util.ToastUtils
import com.quavafen.callshow.StringDecoder

class LoadStateObserver(val fragment: BaseFakeVideoDetailFragment<*>) : Observer<Boolean> {

    override fun onChanged(it: Boolean) {
        val b = BaseFakeVideoDetailFragment.unusedFlag
        fragment.resetSettings()
        if (it) {
            ToastUtils.showLong(StringDecoder.decode(""))
        }
    }
}
