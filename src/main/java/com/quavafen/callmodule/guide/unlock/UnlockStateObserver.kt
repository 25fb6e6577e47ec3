/*
 * Observes the unlock flag and, once it is true, shows an UnlockSuccessDialog whose confirm
 * callback finishes the observed activity; false values are ignored.
 */
package com.quavafen.callmodule.guide.unlock

import androidx.lifecycle.Observer
import com.quavafen.callshow.StringDecoder

class UnlockStateObserver(val activity: NewUserUnlockActivity) : Observer<Boolean> {
    override fun onChanged(isUnlocked: Boolean) {
        if (isUnlocked) {
            UnlockSuccessDialog().apply {
                onUnlockSuccess = {
                    this@UnlockStateObserver.activity.finish()
                }
            }.show(activity.supportFragmentManager, StringDecoder.decode(""))
        }
    }
}
