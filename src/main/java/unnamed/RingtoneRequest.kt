package unnamed

import com.obraren.tool.network.NetworkHelper
import com.obraren.tool.network.response.IResponse
import com.quavafen.callshow.StringDecoder

/**
 * 铃声相关接口：分类列表和分类下的铃声列表
 */
object RingtoneRequest {

    /** 请求某业务类型下的分类列表 */
    fun requestCategories(businessType: Int, response: IResponse<Any>) {
        NetworkHelper.newRequest(NetworkHelper.buildUrl(StringDecoder.decode("")))
            .addParam(StringDecoder.decode(""), businessType)
            .execute(response)
    }

    /** 分页请求分类下的铃声列表 */
    fun requestRingtoneList(
        categoryId: Int,
        newUser: Boolean,
        pageNum: Int,
        type: Int,
        pageSize: Int,
        businessType: Int,
        response: IResponse<Any>
    ) {
        NetworkHelper.newRequest(NetworkHelper.buildUrl(StringDecoder.decode("")))
            .addParam(StringDecoder.decode(""), categoryId)
            .addParam(StringDecoder.decode(""), newUser)
            .addParam(StringDecoder.decode(""), pageNum)
            .addParam(StringDecoder.decode(""), type)
            .addParam(StringDecoder.decode(""), pageSize)
            .addParam(StringDecoder.decode(""), businessType)
            .execute(response)
    }
}
