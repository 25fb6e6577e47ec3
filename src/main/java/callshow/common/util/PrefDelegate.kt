package callshow.common.util

import com.obraren.tool.utils.MmkvStore
import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * 存在 MMKV 里的属性（Boolean / Int / Long / String）。
 */
class PrefDelegate<T>(private val key: String, private val default: T) : ReadWriteProperty<Any?, T> {

    @Suppress("UNCHECKED_CAST")
    override fun getValue(thisRef: Any?, property: KProperty<*>): T = when (default) {
        is Boolean -> MmkvStore.getBooleanOr(key, default)
        is Int -> MmkvStore.getInt(key, default)
        is Long -> MmkvStore.getLongOr(key, default)
        is String -> MmkvStore.getString(key, default)
        else -> default
    } as T

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T) {
        when (value) {
            is Boolean -> MmkvStore.putBoolean(key, value)
            is Int -> MmkvStore.putInteger(key, value)
            is Long -> MmkvStore.putLong(key, value)
            is String -> MmkvStore.putString(key, value)
        }
    }
}
