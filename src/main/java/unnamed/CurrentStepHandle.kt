package unnamed

import com.obraren.tool.statistics.StatisticsHelper
import com.xm.ark.adcore.core.CachedAdEntry
import com.obraren.tool.utils.MmkvStore
import com.quavafen.callshow.StringDecoder
import org.json.JSONObject

/**
 * 用户当前步骤：记录用户走到的步骤编号（如常驻通知栏点击、底部 tab 点击），
 * 并上报统计；广告 SDK 通过 SceneAdParams.currentStepHandle 读取最近的步骤。
 */
object CurrentStepHandle : CachedAdEntry<String> {

    private val KEY_STEP = StringDecoder.decode("")

    /** 记录步骤（不上报） */
    @JvmStatic
    fun record(step: Int, value: String?) {
        MmkvStore.putString(KEY_STEP, step.toString())
        MmkvStore.putString(KEY_STEP + step, value ?: "")
    }

    /** 记录并上报步骤 */
    @JvmStatic
    fun upload(step: Int, value: String?) {
        record(step, value)
        val properties = JSONObject()
        properties.put(StringDecoder.decode(""), step)
        properties.put(StringDecoder.decode(""), value ?: "")
        StatisticsHelper.trackEvent(StringDecoder.decode(""), properties)
    }

    @JvmStatic
    fun report(step: Int, value: String?) = upload(step, value)

    /** 最近记录的步骤编号，没有时为空串 */
    override fun get(): String = MmkvStore.getStringOrEmpty(KEY_STEP)
}
