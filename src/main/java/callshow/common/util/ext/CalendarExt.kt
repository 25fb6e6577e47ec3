package callshow.common.util.ext

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/** 当天 0 点的毫秒时间 */
val Calendar.dayStartMillis: Long
    get() = dayStartMillis()

/** 当天 0 点的毫秒时间 */
fun Calendar.dayStartMillis(): Long {
    val copy = clone() as Calendar
    copy.set(Calendar.HOUR_OF_DAY, 0)
    copy.set(Calendar.MINUTE, 0)
    copy.set(Calendar.SECOND, 0)
    copy.set(Calendar.MILLISECOND, 0)
    return copy.timeInMillis
}

/** 当天 0 点的毫秒时间（同 [dayStartMillis]） */
fun Calendar.toMillis(): Long = dayStartMillis()

/** 24 小时制的小时 */
val Calendar.hourOfDay: Int
    get() = get(Calendar.HOUR_OF_DAY)

/** yyyy-MM-dd */
fun Calendar.formatDate(): String = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(time)

/** 星期几（周一 … 周日） */
fun Calendar.toWeekDayText(): String =
    arrayOf("周日", "周一", "周二", "周三", "周四", "周五", "周六")[get(Calendar.DAY_OF_WEEK) - 1]
