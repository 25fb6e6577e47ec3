/*
 * A small confirmation dialog sized to wrap its content. It records a view event when its view is
 * initialised, and records a click event when the confirm button is pressed, before closing.
 */
package com.quavafen.callmodule.ui.dialog

import android.content.Context
import android.os.Bundle
import com.quavafen.callmodule.databinding.DialogIsSetThemeBinding
import com.quavafen.callshow.StringDecoder
import unnamed.EventTracker

class IsSetThemeDialog(context: Context) : BindingDialog<DialogIsSetThemeBinding>(context) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setWrapContent()
    }

    override fun initBinding() {
        binding = DialogIsSetThemeBinding.inflate(layoutInflater)
    }

    override fun initView() {
        EventTracker.trackView(StringDecoder.decode(""))

        binding.confirmButton.setOnClickListener {
            // The event is tracked before dismiss, so the click is recorded even though the dialog
            // closes right after.
            EventTracker.trackEvent(
                StringDecoder.decode(""),
                StringDecoder.decode("")
            )
            dismiss()
        }
    }

}
