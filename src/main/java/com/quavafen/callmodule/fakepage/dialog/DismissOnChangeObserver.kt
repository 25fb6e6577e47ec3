/*
 * Dismisses its dialog on any posted value, including null, and allows state loss so the dismiss
 * also works after state is saved.
 */
package com.quavafen.callmodule.fakepage.dialog

import androidx.lifecycle.Observer

class DismissOnChangeObserver(val dialog: BaseFakeVirtualCallTipDialog<*>) : Observer<String> {
    override fun onChanged(data: String?) {
        dialog.dismissAllowingStateLoss()
    }
}
