package com.quavafen.callmodule.fakepage.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alibaba.fastjson.JSON
import com.obraren.tool.network.response.IResponse
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.data.model.ThemeList
import com.quavafen.callmodule.ringtone.bean.CategoryBean
import com.quavafen.callshow.StringDecoder
import com.xm.ark.encode.EncodeUtils
import unnamed.RingtoneRequest
import java.net.URLDecoder

/**
 * 仿来电秀页面的数据：按业务类型加载分类，按分类分页加载主题（每次发出新的一页）
 */
class FakeCallShowListViewModel : ViewModel() {

    private val themeListData = MutableLiveData<List<ThemeData>>()
    private val categoryListData = MutableLiveData<List<CategoryBean>>()
    private var currentPage = 1
    private var source = -1

    fun getThemeListLiveData(): LiveData<List<ThemeData>> = themeListData

    fun getThemeList(): LiveData<List<ThemeData>> = themeListData

    fun getCategoryListLiveData(): LiveData<List<CategoryBean>> = categoryListData

    fun getCategoryList(): LiveData<List<CategoryBean>> = categoryListData

    /** 下一次加载的页码 */
    fun getCurrentPage(): Int = currentPage

    fun setSource(source: Int) {
        this.source = source
    }

    fun loadCategoryList(businessType: Int) = requestCategoryList(businessType)

    fun requestCategoryList(businessType: Int) {
        RingtoneRequest.requestCategories(businessType, object : IResponse<Any> {
            override fun onSuccess(response: Any?) {
                val list = try {
                    if (response == null) null else JSON.parseArray(response.toString(), CategoryBean::class.java)
                } catch (e: Exception) {
                    null
                }
                categoryListData.postValue(list ?: emptyList())
            }

            override fun onFailure(code: String?, msg: String?) {
                categoryListData.postValue(emptyList())
            }
        })
    }

    fun loadThemeList(categoryId: Int, page: Int = 1, pageSize: Int = DEFAULT_PAGE_SIZE, type: Int = 0) =
        requestThemeList(categoryId, page, pageSize, type)

    fun requestThemeList(categoryId: Int, page: Int, pageSize: Int, businessType: Int = 0) {
        RingtoneRequest.requestRingtoneList(categoryId, false, page, 1, pageSize, businessType, object : IResponse<Any> {
            override fun onSuccess(response: Any?) {
                val data = try {
                    JSON.parseObject(
                        URLDecoder.decode(EncodeUtils.decryptByPublic(response.toString()), Charsets.UTF_8.name()),
                        ThemeList::class.java
                    )
                } catch (e: Exception) {
                    null
                }
                val list = data?.list ?: emptyList()
                currentPage = if (list.isEmpty()) page else page + 1
                themeListData.postValue(list)
            }

            override fun onFailure(code: String?, msg: String?) {
                themeListData.postValue(emptyList())
            }
        })
    }

    companion object {
        const val DEFAULT_PAGE_SIZE = 10

        /** 按分类请求主题列表 */
        fun fetchList(
            viewModel: FakeCallShowListViewModel,
            categoryId: Int,
            page: Int,
            pageSize: Int,
            unused: Int,
            businessType: Int,
            flags: Int
        ) {
            viewModel.requestThemeList(categoryId, page, pageSize, businessType)
        }
    }
}
