/*
 * Keeps the feedback character counter current: after each edit it writes the text length plus a
 * decoded suffix into tvTextnum.
 */
package com.quavafen.callmodule.ui.activity

import android.text.Editable
import android.text.TextWatcher
import com.quavafen.callshow.StringDecoder

class FeedbackTextWatcher(private val activity: FeedbackActivity) : TextWatcher {
    override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

    }

    override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

    }

    override fun afterTextChanged(s: Editable) {
        // Raw length, spaces included, unlike submit, which trims.
        val curText = s.length
        activity.binding.run {
            this.tvTextnum.text = "${curText}${StringDecoder.decode("")}"
        }
    }
}
