/*
 * Reads two integer settings from a successful config reply and saves them in MmkvStore; a failed
 * request saves nothing. The reply body is a fastjson JSONObject, and each value is looked up
 * under its own decoded key.
 */
package com.quavafen.callmodule.vm

import android.os.Build
import com.alibaba.fastjson.JSONObject
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.network.response.IResponse
import com.obraren.tool.utils.MmkvStore

class ConfigResponse internal constructor() : IResponse<Any> {
    override fun onSuccess(any: Any?) {
        // A null body makes both safe-call lookups yield null. Those nulls are then passed
        // straight to putInteger, and the same happens when a key is absent from the object.
        val jsonObject = any as JSONObject?
        val cancelSwitch = jsonObject
            ?.getInteger(StringDecoder.decode(""))

        val closeTime = jsonObject
            ?.getInteger(StringDecoder.decode(""))

        MmkvStore.putInteger(StringDecoder.decode(""), closeTime)
        MmkvStore.putInteger(StringDecoder.decode(""), cancelSwitch)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    override fun onFailure(code: String?, msg: String?) {
        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

}
