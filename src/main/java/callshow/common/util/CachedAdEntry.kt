package callshow.common.util

import com.obraren.tool.utils.MmkvStore
import unnamed.EventTracker

/**
 * 广告相关的本地标记与上报：开屏等广告展示后记下标记，横幅广告点击上报。
 */
object CachedAdEntry {

    @JvmStatic
    fun setFlag(key: String, value: Boolean) = MmkvStore.putBoolean(key, value)

    @JvmStatic
    fun getFlag(key: String): Boolean = MmkvStore.getBooleanOr(key, false)

    @JvmStatic
    fun report(event: String, value: String?) = EventTracker.track(event, value)
}
