package com.rn.device.utils

import com.obraren.tool.statistics.StatisticsHelper
import com.quavafen.callshow.StringDecoder
import org.json.JSONObject

/**
 * Reports whether a switch the server sent is on.
 */
class EventTracker private constructor() {

    companion object {
        @JvmField
        val INSTANCE = EventTracker()

        @JvmStatic
        fun trackEvent(tracker: EventTracker, open: Boolean, event: String) {
            val properties = JSONObject()
            properties.put(StringDecoder.decode(""), open)
            StatisticsHelper.trackEvent(event, properties)
        }
    }
}
