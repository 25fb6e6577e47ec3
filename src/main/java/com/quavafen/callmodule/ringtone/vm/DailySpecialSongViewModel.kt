package com.quavafen.callmodule.ringtone.vm

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.quavafen.callmodule.data.model.ThemeData
import unnamed.RingtoneRequest
import java.util.Calendar

/**
 * 每日专属歌曲：按分类请求当天的歌曲列表；同一天内再次进入时复用上次的结果
 */
class DailySpecialSongViewModel : ViewModel() {

    private val songListData = MutableLiveData<MutableList<ThemeData>>()
    val songList: LiveData<MutableList<ThemeData>> = songListData

    fun loadSongs(categoryId: Int) {
        val cached = lastResponse
        if (cached != null && lastCategoryId == categoryId && isToday(lastUpdateTime)) {
            DailySpecialSongResponse(this).onSuccess(cached)
            return
        }
        lastCategoryId = categoryId
        RingtoneRequest.requestRingtoneList(categoryId, false, 1, 5, PAGE_SIZE, 12, DailySpecialSongResponse(this))
    }

    companion object {
        private const val PAGE_SIZE = 18

        /** 上次请求结果（整个进程共享，同一天内复用） */
        private var lastResponse: String? = null
        private var lastUpdateTime = 0L
        private var lastCategoryId = -1

        fun getSongListData(viewModel: DailySpecialSongViewModel): MutableLiveData<MutableList<ThemeData>> =
            viewModel.songListData

        fun setLastResponse(viewModel: DailySpecialSongViewModel, response: String) {
            lastResponse = response
        }

        fun setLastUpdateTime(viewModel: DailySpecialSongViewModel, time: Long) {
            lastUpdateTime = time
        }

        private fun isToday(time: Long): Boolean {
            val then = Calendar.getInstance().apply { timeInMillis = time }
            val now = Calendar.getInstance()
            return then.get(Calendar.YEAR) == now.get(Calendar.YEAR) &&
                then.get(Calendar.DAY_OF_YEAR) == now.get(Calendar.DAY_OF_YEAR)
        }
    }
}
