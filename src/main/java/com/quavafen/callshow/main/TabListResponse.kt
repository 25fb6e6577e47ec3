/*
 * Turns the network callbacks for the tab list into two plain handlers and falls back to the
 * TabStore cache. With a body, it saves the body as JSON and passes it on. With a null body, it
 * parses the cached JSON instead and fails only when there is no cache. A network failure goes
 * straight to failureHandler with a fixed message; code and msg are ignored.
 */
package com.quavafen.callshow.main

import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.quavafen.callshow.StringDecoder
import com.quavafen.callshow.bean.MainTabBean
import com.obraren.tool.network.response.IResponse

class TabListResponse(
    private val successHandler: ((list: List<MainTabBean>) -> Unit),
    private val failureHandler: ((errorInfo: String) -> Unit)
) : IResponse<List<MainTabBean>> {
    override fun onFailure(code: String?, msg: String?) {
        failureHandler.invoke(StringDecoder.decode(""))
    }

    override fun onSuccess(t: List<MainTabBean>?) {
        // 接口获取数据为空
        val list = t ?: run {
            // 本地有数据
            if (!TextUtils.isEmpty(TabStore.loadTabJson())) {
                // 读取缓存
                JSON.parseArray(TabStore.loadTabJson(), MainTabBean::class.java)
            } else {
                // 接口和缓存都没数据
                null
            }
        }
        // Reached only when the body was null and no cached JSON exists.
        if (list == null) { // 拿不到数据，走失败处理
            failureHandler.invoke(StringDecoder.decode(""))
            return
        }
        // 成功获取数据，进行保存缓存
        t?.let {
            val json = JSON.toJSONString(it)
            TabStore.saveTabJson(json)
        }
        successHandler.invoke(list)
    }
}
