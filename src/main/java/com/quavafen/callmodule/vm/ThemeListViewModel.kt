package com.quavafen.callmodule.vm

import com.quavafen.callmodule.data.model.ThemeData

/**
 * 列表页与主题详情页共享的数据：列表页打开详情前放入当前列表、页码和来源，详情页据此展示并继续分页
 */
object ThemeListViewModel {

    private val themeList = ArrayList<ThemeData>()
    private var currentPage = 0L
    private var source = ""

    /** 当前共享的主题列表（可修改） */
    fun theme(): MutableList<ThemeData> = themeList

    /** 同 theme()，铃声列表使用 */
    fun detailList(): MutableList<ThemeData> = themeList

    fun setCurrentPage(page: Int) {
        currentPage = page.toLong()
    }

    fun setCurrentPage(page: Long) {
        currentPage = page
    }

    fun setDetailPage(page: Int) {
        currentPage = page.toLong()
    }

    /** 共享列表的只读副本，没有数据时为 null */
    fun getList(): List<ThemeData>? = if (themeList.isEmpty()) null else ArrayList(themeList)

    /** 共享列表的当前页码 */
    fun get(): Long = currentPage

    fun setSource(source: String) {
        this.source = source
    }

    fun getSource(): String = source
}
