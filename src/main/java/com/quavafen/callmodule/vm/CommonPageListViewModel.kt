package com.quavafen.callmodule.vm

import com.quavafen.callmodule.data.model.ThemeData

/**
 * 通用列表页的缓存：已加载过的主题列表和壁纸分页大小，详情页非刷新时优先使用
 */
object CommonPageListViewModel {

    private val cachedThemeList = ArrayList<ThemeData>()
    private var wallpaperPageSize = 0

    fun getCachedThemeList(): List<ThemeData> = ArrayList(cachedThemeList)

    fun setCachedThemeList(list: List<ThemeData>) {
        cachedThemeList.clear()
        cachedThemeList.addAll(list)
    }

    fun getWallpaperPageSize(): Int = wallpaperPageSize

    fun setWallpaperPageSize(size: Int) {
        wallpaperPageSize = size
    }
}
