/*
 * Holds one ObjectBox store for the process, and init must run before TabDao or ThemeDao is first
 * touched because their boxes are read from store when each object loads.
 */
package com.quavafen.callmodule.data.local

import android.content.Context
import com.quavafen.callmodule.data.model.MyObjectBox
import com.quavafen.callshow.StringDecoder
import io.objectbox.BoxStore
import io.objectbox.android.AndroidObjectBrowser
import unnamed.AdManager

object ObjectBox {

    lateinit var store: BoxStore

    @JvmStatic
    fun init(context: Context) {
        // Repeated calls return early, so the store is built only once.
        if (this::store.isInitialized) {
            return
        }
        val boxStore = MyObjectBox.builder().androidContext(context.applicationContext).build()
        store = boxStore
        // if debug, open db browser page
        if (AdManager.getInstance().getAnalysisCallback()?.isDebug == true) {
            val url = AndroidObjectBrowser(store).start(context)
            StringDecoder.decode("")
            StringDecoder.decode("") + url
        }
    }
}
