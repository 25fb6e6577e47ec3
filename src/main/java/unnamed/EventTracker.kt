package unnamed

import com.obraren.tool.statistics.StatisticsHelper
import com.quavafen.callshow.StringDecoder
import org.json.JSONObject

/**
 * 应用埋点：各页面的点击、曝光、页面浏览等事件，统一经 [StatisticsHelper.trackEvent] 上报。
 * 事件名与属性名由调用方给出，空的属性不上报。
 */
object EventTracker {

    private fun properties(vararg pairs: Pair<String, Any?>): JSONObject {
        val json = JSONObject()
        for ((key, value) in pairs) {
            if (value != null && value.toString().isNotEmpty()) {
                json.put(key, value)
            }
        }
        return json
    }

    private fun send(event: String?, json: JSONObject) {
        StatisticsHelper.trackEvent(event ?: "", json)
    }

    private fun sendFields(event: String?, vararg values: Any?) {
        send(event, properties(*values.map { StringDecoder.decode("") to it }.toTypedArray()))
    }

    /** 通用事件：事件名、内容、动作、来源、次数 */
    @JvmStatic
    @JvmOverloads
    fun track(event: String?, data: String? = null, action: String? = null, source: String? = null, count: Int? = null) =
        sendFields(event, data, action, source, count)

    /** 通用事件：事件名、内容、动作、来源、页面 */
    @JvmStatic
    @JvmOverloads
    fun trackEvent(event: String?, data: String? = null, action: String? = null, source: String? = null, page: String? = null) =
        sendFields(event, data, action, source, page)

    /** 点击事件 */
    @JvmStatic
    @JvmOverloads
    fun trackClick(page: String?, button: String? = null, label: String? = null) {
        track(page, button, StringDecoder.decode(""), label)
    }

    @JvmStatic
    fun trackClickEvent(page: String?, button: String?) = trackClick(page, button)

    /** 展示事件 */
    @JvmStatic
    @JvmOverloads
    fun trackShow(page: String?, label: String? = null) {
        track(page, label, StringDecoder.decode(""))
    }

    /** 曝光事件 */
    @JvmStatic
    @JvmOverloads
    fun trackExpose(event: String?, data: String? = null, value: String? = null) {
        sendFields(event, data, value)
    }

    /** 页面浏览 */
    @JvmStatic
    fun trackPage(page: String?) = track(page, action = StringDecoder.decode(""))

    @JvmStatic
    fun trackPageView(page: String?) = trackPage(page)

    @JvmStatic
    fun trackView(page: String?) = trackPage(page)

    @JvmStatic
    fun trackWithParam(event: String?, param: String?) = track(event, param)

    @JvmStatic
    fun trackWithSource(event: String?, data: String?, action: String?, source: String?) =
        track(event, data, action, source)

    /** 权限组申请结果 */
    @JvmStatic
    fun onGroupEvent(event: String?, group: String?, result: String?, source: String?) =
        track(event, group, result, source)

    /** 新用户引导页事件：按位置放入各属性 */
    private fun newUserEvent(vararg values: String?) = sendFields(StringDecoder.decode(""), *values)

    /** 新用户引导页展示 */
    @JvmStatic
    fun onNewUserGuidePageShow(countDown: String?, theme: String?, guide: String?) =
        newUserEvent(countDown, theme, guide)

    /** 新用户设置结果 */
    @JvmStatic
    fun onNewUserSettingResult(result: String?, theme: String?, action: String?, source: String?) =
        newUserEvent(result, theme, action, source)

    /** 新用户引导页跳过点击 */
    @JvmStatic
    fun onNewUserSkipPointClick(countDown: String?, action: String?, theme: String?, guide: String?) =
        newUserEvent(countDown, action, theme, guide)

    /** 铃声点击：歌名、页面、动作 */
    @JvmStatic
    fun trackRingtoneClick(songName: String?, page: String?, action: String?) = track(page, songName, action)

    /** 铃声事件：事件名、歌名、动作 */
    @JvmStatic
    fun trackRingtoneEvent(event: String?, songName: String?, action: String?) = track(event, songName, action)

    /** 每日歌曲事件：歌名、页面、动作 */
    @JvmStatic
    fun trackSongEvent(songName: String?, page: String?, action: String?) = track(page, songName, action)

    /** 主题设置事件：事件名、主题名、动作、来源 */
    @JvmStatic
    fun trackThemeEvent(event: String?, themeTitle: String?, action: String?, source: String?) =
        track(event, themeTitle, action, source)
}
