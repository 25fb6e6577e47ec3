/*
 * Reads and seeds the stored top tabs, and putAll writes each tab one at a time, only into an
 * empty box.
 */
package com.quavafen.callmodule.data.local.dao

import androidx.annotation.WorkerThread
import com.quavafen.callmodule.data.local.ObjectBox
import com.quavafen.callmodule.data.model.TopTab
import io.objectbox.Box

object TabDao {

    /**
     * Fails if ObjectBox.init has not run first.
     */
    private val tabBox: Box<TopTab> = ObjectBox.store.boxFor(TopTab::class.java)

    @WorkerThread
    fun getTabList(): List<TopTab> {
        return tabBox.all
    }

    // 在工作线程调用；已有数据时不再写入
    @WorkerThread
    fun putAll(listTab: List<TopTab>) {
        if (getTabList().isNotEmpty()) return
        for (tab in listTab) {
            tabBox.put(tab)
        }
    }
}
