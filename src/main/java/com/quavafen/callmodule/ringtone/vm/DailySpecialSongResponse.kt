/*
 * Handles the server reply for the daily special song list and posts the result into the view
 * model's song list LiveData. Failure or a null body posts an empty list. Otherwise the text is
 * decrypted with the public key, URL-decoded as UTF-8 and parsed into a ThemeList. The raw,
 * still-encrypted reply and the current time are stored on the view model before the list is
 * posted.
 */
package com.quavafen.callmodule.ringtone.vm

import com.alibaba.fastjson.JSON
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.data.model.ThemeList
import com.quavafen.callshow.StringDecoder
import com.xm.ark.encode.EncodeUtils
import com.obraren.tool.network.response.IResponse
import java.net.URLDecoder
import java.util.Random

class DailySpecialSongResponse(private val viewModel: DailySpecialSongViewModel) : IResponse<Any> {

    override fun onFailure(code: String?, msg: String?) {
        DailySpecialSongViewModel.getSongListData(viewModel).postValue(ArrayList())
    }

    override fun onSuccess(reponse: Any?) {
        if (reponse == null) {
            DailySpecialSongViewModel.getSongListData(viewModel).postValue(ArrayList())
        } else {
            val decrypt = URLDecoder.decode(EncodeUtils.decryptByPublic(reponse.toString()), Charsets.UTF_8.name())
            val data = JSON.parseObject(decrypt, ThemeList::class.java)
            DailySpecialSongViewModel.setLastResponse(viewModel, reponse.toString())
            DailySpecialSongViewModel.setLastUpdateTime(viewModel, System.currentTimeMillis())
            DailySpecialSongViewModel.getSongListData(viewModel).postValue(data.list.map {
                // nextInt(60) returns 0..59, so each item's ringtoneHot falls in 30..89 and
                // changes on every response.
                it.ringtoneHot = Random().nextInt(60) + 30
                it
            } as MutableList<ThemeData>)
        }
    }
}
