/*
 * Base for the fake incoming-call fragments. The companion holds one VirtualCallRepository shared
 * by all of them. Once the view is created, each fragment subscribes a VirtualCallObserver to a
 * Boolean bus event, tied to its view lifecycle.
 */
package com.quavafen.callmodule.fakepage.fragment

import android.os.Bundle
import android.view.View
import androidx.viewbinding.ViewBinding
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.fragment.AbstractFragment
import com.obraren.tool.core.bus.MessageBus
import java.util.concurrent.atomic.AtomicBoolean

abstract class BaseFakeVirtualCallFragment<VB : ViewBinding> : AbstractFragment<VB>() {

    companion object {
        const val defaultVariant = 0

        /** The caller shown by the fake incoming-call pages. */
        @JvmStatic
        val repository = VirtualCallRepository()

    }

    object DecodedStrings {
        val theme : String = StringDecoder.decode("")

        val label : String = StringDecoder.decode("")

        val hint: String = StringDecoder.decode("")

        val enabled: Boolean = true
    }

    private val firstLoad = AtomicBoolean(true)


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Subscribing after super.onViewCreated ensures viewLifecycleOwner exists, and the
        // observation ends with the view.
        MessageBus.observe<Boolean?>(StringDecoder.decode(""), viewLifecycleOwner, VirtualCallObserver(this))
    }

}
