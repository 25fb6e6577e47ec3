package callshow.common.function.ab

import com.obraren.tool.network.NetworkHelper
import com.obraren.tool.network.request.RequestBuilderImpl
import com.obraren.tool.network.response.IResponse
import com.obraren.tool.utils.MmkvStore
import com.quavafen.callshow.StringDecoder

/**
 * AB 实验：按实验 id 向服务端请求分组，结果（分组码）缓存到本地；
 * 请求失败时回调上次缓存的分组。回调参数：结果码（0 成功，-1 失败）、分组码。
 */
object CommonABTestManager {

    /** 启动时预取的实验 */
    private val launchTests = intArrayOf(385, 388, 392)

    private fun cacheKey(testId: Int) = StringDecoder.decode("") + testId

    /** 本地缓存的分组码 */
    @JvmStatic
    fun cachedGroup(testId: Int): String = MmkvStore.getStringOrEmpty(cacheKey(testId))

    /** 启动时预取各实验分组 */
    @JvmStatic
    fun initTests() {
        launchTests.forEach { requestAbTest(it) { _, _ -> } }
    }

    @JvmStatic
    fun requestAbTest(testId: Int, callback: (Int, String?) -> Unit) {
        try {
            (NetworkHelper.newRequest(NetworkHelper.buildUrl(StringDecoder.decode(""))) as RequestBuilderImpl)
                .addParam(StringDecoder.decode(""), testId)
                .execute(object : IResponse<String> {
                    override fun onSuccess(data: String?) {
                        val group = data ?: ""
                        MmkvStore.putString(cacheKey(testId), group)
                        callback(0, group)
                    }

                    override fun onFailure(internalMessage: String?, externalMessage: String?) {
                        callback(-1, cachedGroup(testId))
                    }
                })
        } catch (e: Exception) {
            callback(-1, cachedGroup(testId))
        }
    }

    @JvmStatic
    fun requestGroup(testId: Int, callback: (Int, String?) -> Unit) = requestAbTest(testId, callback)

    @JvmStatic
    fun loadAbList(testId: Int, callback: (Int, String) -> Unit) =
        requestAbTest(testId) { code, group -> callback(code, group ?: "") }
}
