/*
 * Stores the tab list JSON in MMKV under a single key. Loading returns an empty string when
 * nothing is stored.
 */
package com.quavafen.callshow.main

import com.quavafen.callshow.StringDecoder
import com.obraren.tool.utils.MmkvStore

object TabStore {

    private val tabKey: String = StringDecoder.decode("")

    fun loadTabJson(): String = MmkvStore.getString(tabKey, "")

    fun saveTabJson(content: String) {
        // Content equal to this decoded value is not written, so the previous cache stays.
        if (content == StringDecoder.decode("")) {
            return
        }
        MmkvStore.putString(tabKey, content)
    }
}
