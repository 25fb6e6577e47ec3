/*
 * Response callback whose handlers never read their arguments, so any success body, error code or
 * error message passed to it is dropped without reaching app state.
 */
package com.quavafen.callmodule.vm

import android.os.Build
import com.obraren.tool.network.response.IResponse

class PlainResponse internal constructor() : IResponse<Any> {
    override fun onSuccess(responseBody: Any?) {
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    override fun onFailure(code: String?, msg: String?) {
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }
}
