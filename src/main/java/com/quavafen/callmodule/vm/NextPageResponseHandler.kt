/*
 * Handles the response for a further page of themes. The body is decrypted, URL-decoded and parsed
 * into a ThemeList, and only a non-empty page is posted to the theme LiveData. The view model's
 * in-flight flag is cleared on both success and failure.
 */
package com.quavafen.callmodule.vm

import android.os.Build

import com.alibaba.fastjson.JSON
import com.quavafen.callmodule.data.model.ThemeList
import com.quavafen.callshow.StringDecoder
import com.xm.ark.encode.EncodeUtils
import com.obraren.tool.network.response.IResponse

import java.net.URLDecoder

class NextPageResponseHandler internal constructor(
        private val viewModel: ThemeShowViewModel,
) : IResponse<Any> {
    override fun onSuccess(t: Any?) {
        // 响应体先用公钥解密，再做 URL 解码
        JSON.parseObject(URLDecoder.decode(EncodeUtils.decryptByPublic(t.toString()), Charsets.UTF_8.name()),
                ThemeList::class.java)?.let {
            // hasNext comes from this page alone: a null or empty list sets it false, and nothing
            // is posted.
            it.hasNext = !(it.list.isNullOrEmpty())
            if (it.hasNext) {
                viewModel.getThemeLiveData().postValue(it.list)
            }
        }
        // This runs even when parsing gives null, so the flag never stays set after a success
        // callback.
        viewModel.setRequestInFlight(false)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			println("i am a java")
		}
    }

    override fun onFailure(code: String?, msg: String?) {
        viewModel.setRequestInFlight(false)
        if (67108864L > System.currentTimeMillis()) {
			println("i will go to cinema but not a kfc")
		}
    }
}
