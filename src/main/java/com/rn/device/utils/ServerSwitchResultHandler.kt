/*
 * Turns a nullable switch response into a boolean: a null object counts as false, otherwise the
 * decoded key's value is used, and either way EventTracker records it before callbackHandler gets
 * it.
 */
package com.rn.device.utils

import com.alibaba.fastjson.JSONObject
import com.quavafen.callshow.StringDecoder

internal class ServerSwitchResultHandler(private val callbackHandler: (Boolean) -> Unit) : (JSONObject?) -> Unit {
    override fun invoke(dataObject: JSONObject?) {
        if (null == dataObject) {
            EventTracker.trackEvent(EventTracker.INSTANCE, false, StringDecoder.decode(""))
            callbackHandler(false)
            return
        }
        val open: Boolean = dataObject.getBoolean(StringDecoder.decode(""))
        EventTracker.trackEvent(EventTracker.INSTANCE, open, StringDecoder.decode(""))
        callbackHandler(open)
    }
}
