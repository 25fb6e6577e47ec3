package callshow.common.util

import unnamed.EventTracker

/** 弹窗展示统计 */
object ShowStatistics {
    @JvmStatic
    fun track(event: String) = EventTracker.trackShow(event)
}
