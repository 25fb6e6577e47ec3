package com.rn.device.utils

import android.os.SystemClock
import com.obraren.tool.statistics.StatisticsHelper
import com.quavafen.callshow.StringDecoder
import org.json.JSONObject

/**
 * Launch-step events with the time since the process started, and intervals between a start
 * and an end mark.
 */
object StatsReporter {

    const val INITIAL_STATE = 0

    private val processStart = SystemClock.elapsedRealtime()
    private val intervals = HashMap<String, Long>()

    /** Reports the event with its value and the milliseconds since start. */
    @JvmStatic
    fun reportTimedEvent(event: String, value: String?) {
        val properties = JSONObject()
        properties.put(StringDecoder.decode(""), value ?: "")
        properties.put(StringDecoder.decode(""), SystemClock.elapsedRealtime() - processStart)
        StatisticsHelper.trackEvent(event, properties)
    }

    /** {@code start = true} marks the start; the end mark reports the milliseconds between. */
    @JvmStatic
    fun reportInterval(event: String, start: Boolean) {
        val now = SystemClock.elapsedRealtime()
        if (start) {
            synchronized(intervals) { intervals[event] = now }
            return
        }
        val begin = synchronized(intervals) { intervals.remove(event) } ?: return
        val properties = JSONObject()
        properties.put(StringDecoder.decode(""), now - begin)
        StatisticsHelper.trackEvent(event, properties)
    }
}
