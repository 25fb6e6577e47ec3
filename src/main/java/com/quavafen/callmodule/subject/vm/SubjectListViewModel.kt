package com.quavafen.callmodule.subject.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.alibaba.fastjson.JSON
import com.obraren.tool.network.NetworkHelper
import com.obraren.tool.network.response.IResponse
import com.quavafen.callmodule.ringtone.bean.CategoryBean
import com.quavafen.callshow.StringDecoder

/**
 * 专题列表：从服务端加载专题分类，失败或为空时给出空列表
 */
class SubjectListViewModel : ViewModel() {

    private val subjectList = MutableLiveData<List<CategoryBean>>()

    fun getSubjectList(): LiveData<List<CategoryBean>> = subjectList

    fun loadSubjectList() {
        NetworkHelper.newRequest(NetworkHelper.buildUrl(StringDecoder.decode("")))
            .execute(object : IResponse<Any> {
                override fun onSuccess(response: Any?) {
                    val list = try {
                        if (response == null) emptyList() else JSON.parseArray(response.toString(), CategoryBean::class.java)
                    } catch (e: Exception) {
                        emptyList<CategoryBean>()
                    }
                    subjectList.postValue(list ?: emptyList())
                }

                override fun onFailure(code: String?, msg: String?) {
                    subjectList.postValue(emptyList())
                }
            })
    }
}
