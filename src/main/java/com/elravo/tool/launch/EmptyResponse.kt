package com.elravo.tool.launch

import com.obraren.tool.network.response.IResponse

/** A reply nobody waits for. */
class EmptyResponse : IResponse<Any?> {
    override fun onSuccess(data: Any?) {}

    override fun onFailure(internalMessage: String, externalMessage: String) {}
}
