/*
 * Observes nullable Boolean updates for a virtual call fragment but ignores every value it
 * receives.
 */
package com.quavafen.callmodule.fakepage.fragment

import androidx.lifecycle.Observer

class VirtualCallObserver(private val virtualCallFragment: BaseFakeVirtualCallFragment<*>) : Observer<Boolean?> {
    override fun onChanged(s: Boolean?) {
    }

}
