/*
 * Handles the first theme list response. The body is decrypted, URL-decoded and parsed into a
 * ThemeList. A non-empty list is posted to the theme LiveData and stored through ThemeDao. An
 * empty or null list tells the view model that there is nothing more to load.
 */
package com.quavafen.callmodule.vm

import android.os.Build

import com.alibaba.fastjson.JSON
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.ThemeList
import com.quavafen.callshow.StringDecoder
import com.xm.ark.encode.EncodeUtils
import com.obraren.tool.network.response.IResponse

import java.net.URLDecoder

class ThemeListResponseHandler internal constructor(
        private val viewModel: ThemeShowViewModel,
) : IResponse<Any> {

    override fun onSuccess(t: Any?) {
        // 响应体先用公钥解密，再做 URL 解码
        JSON.parseObject(URLDecoder.decode(EncodeUtils.decryptByPublic(t.toString()),
                Charsets.UTF_8.name()),
                ThemeList::class.java)?.let {
            // In this branch hasNext is set false on this ThemeList and setHasMore(false) is
            // called, and nothing is posted or stored.
            if (it.list.isNullOrEmpty()) {
                it.hasNext = false
                viewModel.setHasMore(false)
            } else {
                viewModel.getThemeLiveData().postValue(it.list)
                // Entries are stored together with the view model's current search keyword and the
                // instance returned by ThemeListViewModel.get().
                ThemeDao.putClassTheme(it.list,
                        viewModel.getSearchKeyword(),
                        ThemeListViewModel.get())
            }
        }
		if (Math.floorDiv(12, 10) < 0) {
			println("no, I am going to eat launch")
		}
    }

    /**
     * On failure the view model's state is left as it is.
     */
    override fun onFailure(code: String?, msg: String?) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
			println("i am a java")
		}
    }

}
