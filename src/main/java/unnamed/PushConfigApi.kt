/*
 * Fetches push settings from two service endpoints and caches them in MMKV. The push list is
 * stored as JSON under key_push_config, and the interval timestamp under key_push_interval, which
 * PushNotifier reads as the minimum gap between image pushes.
 */
package unnamed

import com.alibaba.fastjson.JSON
import com.xm.push.bean.PushConfig
import com.xm.push.bean.PushInterval
import com.obraren.tool.network.NetworkHelper
import com.obraren.tool.network.request.RequestBuilderImpl
import com.obraren.tool.network.response.IResponse
import com.obraren.tool.utils.MmkvStore

/**
 * 获取Push配置
 */
fun fetchPushList(callback: (List<PushConfig>) -> Unit) {
    val url = "tool-appbase-service/api/push/list"
    (NetworkHelper.newRequestWithUrl(NetworkHelper.buildUrl(url)) as RequestBuilderImpl)
        .execute(object : IResponse<List<PushConfig>?> {
            // Failure delivers an empty list, so callers get a non-null list on this path.
            override fun onFailure(code: String?, msg: String?) {
                callback(ArrayList())
            }

            override fun onSuccess(data: List<PushConfig>?) {
                @Suppress("UNCHECKED_CAST")
                val list = data as List<PushConfig>?
                if (!list.isNullOrEmpty()) {
                    callback(list)
                    MmkvStore.putString("key_push_config", JSON.toJSONString(list))
                }
            }
        })
}

/**
 * 获取推送间隔配置
 */
fun fetchFrameViewTimeConfig() {
    val url = "tool-appbase-service/api/commonAppConfig/frameViewTimeConfig"
    (NetworkHelper.newRequest(NetworkHelper.buildUrl(url)) as RequestBuilderImpl)
        .execute(object : IResponse<PushInterval?> {
            override fun onSuccess(data: PushInterval?) {
                val res = data as PushInterval?
                if (res != null) {
                    MmkvStore.putLong("key_push_interval", res.getTimestamp())
                }
            }

            // Failure keeps the interval stored earlier, or PushNotifier's 15-minute default if
            // none was stored.
            override fun onFailure(code: String?, msg: String?) {
            }
        })
}
