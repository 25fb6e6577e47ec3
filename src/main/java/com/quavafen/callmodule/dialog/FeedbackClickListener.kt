/*
 * On tap, records the click, then opens the user feedback screen from the dialog's host activity
 * while leaving the dialog open.
 */
package com.quavafen.callmodule.dialog

import android.view.View
import com.quavafen.callshow.StringDecoder
import com.xm.ark.support.functions.FunctionEntrance
import unnamed.EventTracker

class FeedbackClickListener(val dialog: FeedbackDialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        EventTracker.trackClick(StringDecoder.decode(""), StringDecoder.decode(""))
        FunctionEntrance.launchUserFeedBackActivity(dialog.requireActivity())
    }
}
