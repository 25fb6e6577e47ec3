package callshow.common.util

import com.obraren.tool.utils.MmkvStore
import com.quavafen.callshow.StringDecoder
import unnamed.EventTracker

/**
 * 首页启动统计：累计启动次数，并上报首页事件（带累计次数）。
 */
object StatsHelper {

    private val KEY_LAUNCH_COUNT = StringDecoder.decode("")

    /** 累计启动次数加一并返回 */
    @JvmStatic
    fun getResults(): Int {
        val count = MmkvStore.getInt(KEY_LAUNCH_COUNT, 0) + 1
        MmkvStore.putInteger(KEY_LAUNCH_COUNT, count)
        return count
    }

    @JvmStatic
    fun trackHomeEvent(event: String) {
        EventTracker.track(event, count = MmkvStore.getInt(KEY_LAUNCH_COUNT, 0))
    }
}
