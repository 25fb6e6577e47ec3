package com.quavafen.callmodule.guide.video

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.guide.SettingCallShowManager
import com.quavafen.callmodule.repository.ThemeDataRepository
import com.quavafen.callmodule.repository.ThemeRequestData
import kotlinx.coroutines.launch

/**
 * 新用户视频轮播：分页加载第一个分类下的主题（每次发出新的一页），
 * 主按钮把当前页的主题设为来电秀，次按钮跳过引导
 */
class NewUserVideoViewModel : ViewModel() {

    private val repository = ThemeDataRepository()
    private val themeList = ArrayList<ThemeData>()
    private val themesData = MutableLiveData<List<ThemeData>>()
    val themes: LiveData<List<ThemeData>> = themesData

    private var categoryId = -1
    private var pageIndex = 1
    private var total = Int.MAX_VALUE
    private var loading = false

    fun loadThemes() {
        if (loading) return
        loading = true
        viewModelScope.launch {
            try {
                if (categoryId == -1) {
                    categoryId = repository.getCategoryList(1).firstOrNull()?.id ?: -1
                }
                if (categoryId != -1) loadPage()
            } catch (e: Exception) {
                themesData.postValue(emptyList())
            } finally {
                loading = false
            }
        }
    }

    fun loadMore() {
        if (loading || themeList.size >= total) return
        if (categoryId == -1) {
            loadThemes()
            return
        }
        loading = true
        viewModelScope.launch {
            try {
                loadPage()
            } catch (e: Exception) {
                // 加载失败时保持当前列表
            } finally {
                loading = false
            }
        }
    }

    private suspend fun loadPage() {
        val response = repository.getListData(ThemeRequestData(categoryId, true, pageIndex, PAGE_SIZE, 1, 1))
        total = response.total
        val page = response.list.filter { !themeList.contains(it) }
        if (page.isNotEmpty()) {
            pageIndex++
            themeList.addAll(page)
            themesData.postValue(page)
        }
    }

    /** 把当前页的主题设为来电秀，完成后关闭引导 */
    fun handlePrimaryClick(activity: NewUserVideoActivity) {
        val theme = themeList.getOrNull(activity.binding.viewPager.currentItem) ?: run {
            activity.finish()
            return
        }
        SettingCallShowManager.currentTheme = theme
        SettingCallShowManager.startSettingCallShow(activity) {
            activity.finish()
        }
    }

    /** 跳过引导 */
    fun handleSecondaryClick(activity: NewUserVideoActivity) {
        activity.finish()
    }

    companion object {
        private const val PAGE_SIZE = 10
    }
}
