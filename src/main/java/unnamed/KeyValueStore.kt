/*
 * Wraps the default MMKV instance for reading and writing string and boolean values; writes return
 * MMKV's encode result, and string reads fall back rather than return null.
 */
package unnamed

import com.tencent.mmkv.MMKV

object KeyValueStore {
    private val store = MMKV.defaultMMKV()!!

    fun getString(key: String, defaultValue: String = ""): String {
        return store.decodeString(key, defaultValue) ?: ""
    }

    fun putString(key: String, value: String): Boolean {
        return store.encode(key, value)
    }

    fun putBoolean(key: String, value: Boolean): Boolean {
        return store.encode(key, value)
    }

    fun getBoolean(key: String, value: Boolean): Boolean {
        return store.decodeBool(key, value)
    }
}
