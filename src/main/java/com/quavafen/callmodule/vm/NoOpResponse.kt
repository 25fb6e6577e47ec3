/*
 * Response callback that discards the success body and the failure code and message, so a request
 * given it has its reply go unhandled.
 */
package com.quavafen.callmodule.vm

import com.obraren.tool.network.response.IResponse

class NoOpResponse internal constructor() : IResponse<Any> {
    override fun onSuccess(responseBody: Any?) {
        for (i in 0 until 10) {
        }
    }

    override fun onFailure(code: String?, msg: String?) {
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }
}
