package com.quavafen.callmodule.repository

import com.alibaba.fastjson.JSON
import com.obraren.tool.network.NetworkHelper
import com.obraren.tool.network.response.IResponse
import com.quavafen.callmodule.data.model.ThemeList
import com.quavafen.callmodule.ringtone.bean.CategoryBean
import com.quavafen.callshow.StringDecoder
import com.xm.ark.encode.EncodeUtils
import kotlinx.coroutines.suspendCancellableCoroutine
import unnamed.RingtoneRequest
import java.net.URLDecoder
import kotlin.coroutines.resume

/**
 * 主题数据仓库：按业务类型取分类列表，按请求参数分页取分类下的主题
 */
class ThemeDataRepository {

    /** 取某业务类型下的分类列表，失败时返回空列表 */
    suspend fun getCategoryList(businessType: Int): List<CategoryBean> = suspendCancellableCoroutine { cont ->
        RingtoneRequest.requestCategories(businessType, object : IResponse<Any> {
            override fun onSuccess(response: Any?) {
                val list = try {
                    if (response == null) null else JSON.parseArray(response.toString(), CategoryBean::class.java)
                } catch (e: Exception) {
                    null
                }
                if (cont.isActive) cont.resume(list ?: emptyList())
            }

            override fun onFailure(code: String?, msg: String?) {
                if (cont.isActive) cont.resume(emptyList())
            }
        })
    }

    /** 分页取分类下的主题，响应体先用公钥解密再做 URL 解码；失败时返回空的一页 */
    suspend fun getListData(request: ThemeRequestData): ThemeList = suspendCancellableCoroutine { cont ->
        NetworkHelper.newRequest(NetworkHelper.buildUrl("tool-activity-service/api/lazyWallPaper/new/list"))
            .addParam(StringDecoder.decode(""), request.categoryId)
            .addParam(StringDecoder.decode(""), request.newUser)
            .addParam(StringDecoder.decode(""), request.pageNum)
            .addParam(StringDecoder.decode(""), request.pageSize)
            .addParam(StringDecoder.decode(""), request.type)
            .addParam(StringDecoder.decode(""), request.pageType)
            .execute(object : IResponse<Any> {
                override fun onSuccess(response: Any?) {
                    val data = try {
                        JSON.parseObject(
                            URLDecoder.decode(EncodeUtils.decryptByPublic(response.toString()), Charsets.UTF_8.name()),
                            ThemeList::class.java
                        )
                    } catch (e: Exception) {
                        null
                    }
                    if (cont.isActive) cont.resume(data ?: ThemeList(currPage = request.pageNum))
                }

                override fun onFailure(code: String?, msg: String?) {
                    if (cont.isActive) cont.resume(ThemeList(currPage = request.pageNum))
                }
            })
    }
}
