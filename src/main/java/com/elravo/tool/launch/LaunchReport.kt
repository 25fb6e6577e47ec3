package com.elravo.tool.launch

import com.obraren.tool.network.NetworkHelper
import com.obraren.tool.network.request.RequestBuilderImpl
import com.obraren.tool.network.response.IResponse
import com.quavafen.callshow.StringDecoder

/**
 * Reports a launch scene to the server (privacy state, the scene, whether its conditions were
 * skipped) and hands the reply to the caller.
 */
fun reportEvent(
    privacyAccepted: Boolean,
    triggerScene: String,
    needBypass: Boolean,
    responseCallback: IResponse<Any?>?
) {
    val request = NetworkHelper.newRequest(NetworkHelper.buildUrl(StringDecoder.decode(""))) as RequestBuilderImpl
    request.addParam(StringDecoder.decode(""), privacyAccepted)
    request.addParam(StringDecoder.decode(""), triggerScene)
    request.addParam(StringDecoder.decode(""), needBypass)
    request.execute(responseCallback ?: EmptyResponse())
}
