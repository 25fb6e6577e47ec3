/*
 * Keeps one timestamp in MMKV storage: recordToday stores the current time only when nothing is
 * stored yet, and isWithinToday checks whether that stored time is at or after the day start for
 * now.
 */
package com.quavafen.callmodule.guide

import callshow.common.util.ext.dayStartMillis
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.utils.MmkvStore
import java.util.Calendar

object DailyTimeStore {
    private val prefKey = StringDecoder.decode("")
    /**
     * 记录今日的时间
     */
    fun recordToday() {
        // A stored value of 0L means nothing has been recorded yet, so only the first call writes
        // and later calls keep the first time.
        if (getLastTime() == 0L) {
            MmkvStore.putLong(
                prefKey,
                System.currentTimeMillis()
            )
        }
    }

    /**
     * 上次时间
     */
    fun getLastTime(): Long {
        return MmkvStore.getLongOr(
            prefKey,
            0L
        )
    }

    /**
     * 今天以前的数据时false
     * 今天以后的数据是true
     */
    fun isWithinToday(): Boolean {
        val lastTime = getLastTime()
        if (lastTime != 0L) {
            // If the value was stored yesterday, it is below today's start and the result is
            // false. If no value is stored, the result is true.
            if (lastTime < Calendar.getInstance().dayStartMillis()) {
                return false
            }
        }
        return true
    }
}
