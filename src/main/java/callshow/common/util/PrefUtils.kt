package callshow.common.util

import com.obraren.tool.utils.MmkvStore

/** 本地标记 */
object PrefUtils {
    @JvmStatic
    fun putFlag(key: String, value: Boolean) = MmkvStore.putBoolean(key, value)

    @JvmStatic
    fun getFlag(key: String, default: Boolean = false): Boolean = MmkvStore.getBooleanOr(key, default)
}
