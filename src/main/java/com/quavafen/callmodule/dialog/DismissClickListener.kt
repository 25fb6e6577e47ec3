/*
 * Closes the feedback dialog on tap, first recording the click through EventTracker, even after
 * its state was saved.
 */
package com.quavafen.callmodule.dialog

import android.view.View
import com.quavafen.callshow.StringDecoder
import unnamed.EventTracker

class DismissClickListener(val dialog: FeedbackDialog) : View.OnClickListener {
    override fun onClick(view: View?) {
        EventTracker.trackClick(StringDecoder.decode(""), StringDecoder.decode(""))
        dialog.dismissAllowingStateLoss()
    }
}
