/*
 * Exposes ZERO and runs one decode, discarding its result, on first load.
 */
package com.quavafen.callshow.application.part

import com.quavafen.callshow.StringDecoder

object StaticConfig {
    @JvmField
    val ZERO: Int = 0

    init {
        StringDecoder.decode("Hwo=")
    }
}
