/*
 * A dialog that asks the user again for a permission and reports the choice through open: true for
 * the open button, false for close or give-up. show builds the dialog, stores the callback and
 * writes the ringtone flag into the arguments, then displays it. init reads that flag back to
 * decide whether to swap the texts.
 */
package com.quavafen.callmodule.ui.permission

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import callshow.common.util.ext.params
import callshow.common.util.ext.putArgs
import com.quavafen.callmodule.R
import com.quavafen.callshow.StringDecoder
import com.test.rommatch.dialog.PermissionRetainDialog
import unnamed.EventTracker

class PermissionRequestAgainDialog(activity: FragmentActivity) :
    PermissionRetainDialog(activity) {

    companion object {
        /**
         * @param isRingtone true：铃声设置
         * 显示隐藏提示弹框
         */
        fun show(activity: FragmentActivity, isRingtone: Boolean, open: (Boolean) -> Unit): PermissionRequestAgainDialog {
            return PermissionRequestAgainDialog(activity).apply {
                this.open = open
                setCancelable(false)
                // The flag goes into the arguments under the key that the isRingtone params
                // delegate below reads.
                putArgs(StringDecoder.decode("") to isRingtone)
                show(StringDecoder.decode(""))
            }
        }
    }

    var open: ((Boolean) -> Unit)? = null

    private val isRingtone: Boolean by params(StringDecoder.decode(""))

    override fun init(view: View?) {
        super.init(view)
        EventTracker.track(StringDecoder.decode(""))
        // In the ringtone case, every direct TextView child of the root gets the same replacement
        // text, and nested views are not visited.
        if (isRingtone && view != null && view is ViewGroup) {
            for (childIndex in 0 until view.childCount) {
                val childView = view.getChildAt(childIndex)
                if (childView is TextView) {
                    //替换文案
                    childView.text = StringDecoder.decode("")
                }
            }
        }
    }


    override fun onClick(i: Int) {
        when (i) {
            R.id.open -> {
                EventTracker.trackClick(StringDecoder.decode(""), StringDecoder.decode(""))
                // The callback runs before dismiss and is skipped if open was never set.
                open?.invoke(true)
                dismiss()
            }
            R.id.close_iv, R.id.giveup -> {
                EventTracker.trackClick(StringDecoder.decode(""), StringDecoder.decode(""))
                open?.invoke(false)
                dismiss()
            }
        }
    }

}
