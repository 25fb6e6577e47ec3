package com.rn.device.utils

import android.content.Context
import com.obraren.tool.statistics.StatisticsHelper
import com.obraren.tool.utils.MmkvStore
import com.quavafen.callshow.StringDecoder
import org.json.JSONObject
import java.util.Calendar

/**
 * Once a day: counts the days the app was used and reports the count.
 */
object DailyStatsTask {

    const val INITIAL_COUNT = 0

    private val KEY_DAY = DailyStatsTask::class.java.name + ".day"
    private val KEY_COUNT = DailyStatsTask::class.java.name + ".count"

    @JvmStatic
    fun run(context: Context) {
        val today = Calendar.getInstance().let { it.get(Calendar.YEAR) * 1000 + it.get(Calendar.DAY_OF_YEAR) }
        if (MmkvStore.getInt(KEY_DAY, 0) == today) return
        MmkvStore.putInteger(KEY_DAY, today)
        val count = MmkvStore.getInt(KEY_COUNT, INITIAL_COUNT) + 1
        MmkvStore.putInteger(KEY_COUNT, count)
        val properties = JSONObject()
        properties.put(StringDecoder.decode(""), count)
        StatisticsHelper.trackEvent(StringDecoder.decode(""), properties)
    }
}
