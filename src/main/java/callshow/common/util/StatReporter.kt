package callshow.common.util

import com.obraren.tool.statistics.StatisticsHelper
import org.json.JSONObject

/** 无属性的统计事件上报 */
object StatReporter {
    @JvmStatic
    fun report(event: String) {
        StatisticsHelper.trackEvent(event, JSONObject())
    }
}
