package com.quavafen.callmodule.subject.vm

import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alibaba.fastjson.JSON
import com.obraren.tool.network.NetworkHelper
import com.obraren.tool.network.response.IResponse
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.data.model.ThemeList
import com.quavafen.callshow.StringDecoder
import com.xm.ark.encode.EncodeUtils
import java.net.URLDecoder

/**
 * 专题详情：按专题分类分页加载主题，每次结果（一页）通过 getThemeList 发出，是否还有下一页通过 getHasMore 发出
 */
class SubjectDetailViewModel : ViewModel() {

    private val themeList = MutableLiveData<List<ThemeData>>()
    private val hasMore = MutableLiveData<Boolean>()
    private var currentPage = 0
    private var loading = false

    fun getThemeList(): LiveData<List<ThemeData>> = themeList

    fun getHasMore(): LiveData<Boolean> = hasMore

    /** 已加载到的页码 */
    fun getCurrentPage(): Int = currentPage

    /** 从 page 之后重新加载第一页 */
    fun refreshThemes(categoryId: Int, page: Int) {
        currentPage = page
        loading = false
        loadThemes(categoryId)
    }

    /** 加载下一页 */
    fun loadThemes(categoryId: Int) {
        if (loading) return
        loading = true
        val page = currentPage + 1
        NetworkHelper.newRequest(NetworkHelper.buildUrl("tool-activity-service/api/lazyWallPaper/new/list"))
            .addParam(StringDecoder.decode(""), categoryId)
            .addParam(StringDecoder.decode(""), false)
            .addParam(StringDecoder.decode(""), page)
            .addParam(StringDecoder.decode(""), PAGE_SIZE)
            .execute(object : IResponse<Any> {
                override fun onSuccess(response: Any?) {
                    loading = false
                    val data = try {
                        JSON.parseObject(
                            URLDecoder.decode(EncodeUtils.decryptByPublic(response.toString()), Charsets.UTF_8.name()),
                            ThemeList::class.java
                        )
                    } catch (e: Exception) {
                        null
                    }
                    val list = data?.list ?: emptyList()
                    if (list.isNotEmpty()) currentPage = page
                    themeList.postValue(list)
                    hasMore.postValue(data?.hasNext == true && list.isNotEmpty())
                }

                override fun onFailure(code: String?, msg: String?) {
                    loading = false
                    themeList.postValue(emptyList())
                }
            })
    }

    /** 绑定页面：回到页面时若还没有数据则重新加载 */
    fun attach(activity: FragmentActivity) {
        activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                if (themeList.value.isNullOrEmpty() && !loading) {
                    val categoryId = activity.intent.getIntExtra("category_id", -1)
                    if (categoryId != -1) refreshThemes(categoryId, 0)
                }
            }
        })
    }

    companion object {
        private const val PAGE_SIZE = 18
    }
}
