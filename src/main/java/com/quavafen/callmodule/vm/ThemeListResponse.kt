/*
 * Turns an encrypted theme-list reply into a List<ThemeData> for a listener. The body is decrypted
 * with decryptByPublic, URL-decoded as UTF-8, and parsed by fastjson into ThemeList. A null parse
 * result or a failed request hands the listener an empty list instead.
 */
package com.quavafen.callmodule.vm

import android.os.Build
import com.alibaba.fastjson.JSON
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.data.model.ThemeList
import com.quavafen.callshow.StringDecoder
import com.xm.ark.encode.EncodeUtils
import com.obraren.tool.network.response.IResponse
import java.net.URLDecoder

class ThemeListResponse internal constructor(
    private val listener: (List<ThemeData>) -> Unit,
) : IResponse<Any> {
    override fun onSuccess(responseBody: Any?) {
        // A null body becomes the string "null" through toString. If decryption or parsing throws,
        // the listener is never called.
        val data = JSON.parseObject(
            URLDecoder.decode(
                EncodeUtils.decryptByPublic(responseBody.toString()),
                Charsets.UTF_8.name()
            ),
            ThemeList::class.java
        )
        if (data != null) {
            listener(data.list)
        } else
            listener(ArrayList<ThemeData>())
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    override fun onFailure(code: String?, msg: String?) {
        listener(ArrayList<ThemeData>())
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }
}
