package com.quavafen.callmodule.fakepage.fragment

import com.quavafen.callshow.StringDecoder

/**
 * The caller that the fake incoming-call screen shows: name, number, the status line under them,
 * and whether the phone vibrates while it rings. Pages set it before they open the screen.
 */
class VirtualCallRepository {
    var name: String = StringDecoder.decode("")
    var number: String = StringDecoder.decode("")
    var status: String = StringDecoder.decode("")
    var vibrate: Boolean = true

    fun shouldVibrate(): Boolean = vibrate
}
