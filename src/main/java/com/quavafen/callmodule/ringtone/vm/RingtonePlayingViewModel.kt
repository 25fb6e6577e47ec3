/*
 * Plays a list of ThemeData videos through one lazily created IjkVideoPlayer and exposes the
 * playing state, song name and progress as LiveData. playTheme is the one path that loads and
 * starts a video. Next and previous step through themeList, skip entries that carry an
 * advertisement and wrap at both ends. When a video completes, playback moves on to the next entry
 * by itself. A coroutine polls the player to publish progress, the view model pauses when its
 * lifecycle owner pauses, and the player is released in onCleared.
 */
package com.quavafen.callmodule.ringtone.vm

import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.ringtone.bean.PlayingState
import com.quavafen.callmodule.ui.media.IjkVideoPlayer
import com.quavafen.callshow.StringDecoder
import kotlinx.coroutines.launch
import kotlinx.coroutines.Dispatchers
import unnamed.AdSwitch
import unnamed.EventTracker

class RingtonePlayingViewModel(application: Application) : AndroidViewModel(application), DefaultLifecycleObserver {
    
    /**
     * The player is built on the first getPlayer() call. SYNCHRONIZED allows only one instance to
     * be created. Its completion listener moves to the next entry, so playback continues without
     * UI input.
     */
    private val playerLazy = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
        val player = IjkVideoPlayer(getApplication<Application>())
        player.setOnVideoCompleteListener {
            StringDecoder.decode("")
            StringDecoder.decode("")
            reportAndPlayNext()
        }
        player
    }
    
    // 播放状态
    private val playingState = MutableLiveData<PlayingState>(PlayingState(0, false, 0))
    val playingStateData: LiveData<PlayingState> = playingState
    
    // 当前歌曲名称
    private val songNameData = MutableLiveData<String>()
    val songName: LiveData<String> = songNameData
    
    // 播放进度数据
    private val progressData = MutableLiveData<Float>()
    val progress: LiveData<Float> = progressData
    
    // 当前播放列表
    private val themeList = ArrayList<ThemeData>()
    /**
     * -1 means no playlist has been chosen yet. setPlaylist compares incoming ids against it to
     * tell a new list from an update.
     */
    private var playlistId = -1
    private var currentTheme: ThemeData? = null
    private var currentIndex = 0
    
    init {
        // 启动进度更新，每 100 毫秒一次
        viewModelScope.launch(Dispatchers.Main) {
            // The loop runs until viewModelScope is cancelled. Because it calls getPlayer(), the
            // player is created on the first tick even if nothing is ever played.
            while (true) {
                AdSwitch.delay(100)
                if (getPlayer().isPlaying()) {
                    // Progress is a fraction, so a position of 15000 ms in a 60000 ms video posts
                    // 0.25. It is posted only while playing, so a paused video keeps its last
                    // value.
                    progressData.postValue(getPlayer().getCurrentPosition().toFloat() / getPlayer().getDuration())
                }
            }
        }

    }

    /**
     * The list is replaced only when the id matches the current playlist. The current index and
     * current theme are left as they are.
     */
    fun updateListIfCurrent(id: Int, list: List<ThemeData>) {
        if (playlistId == id) {
            themeList.clear()
            themeList.addAll(list)
        }
    }


    fun getPlayer(): IjkVideoPlayer {
        return playerLazy.value
    }

    override fun onPause(owner: LifecycleOwner) {
        super.onPause(owner)
        // The event is tracked and playback paused only if something is playing, so pausing an
        // idle screen posts no state.
        if (getPlayer().isPlaying()) {
            EventTracker.track(StringDecoder.decode(""), null, StringDecoder.decode(""), null, 10)
            pausePlayback()
        }

    }
    
    override fun onCreate(owner: LifecycleOwner) {}
    
    override fun onStart(owner: LifecycleOwner) {}
    
    override fun onResume(owner: LifecycleOwner) {}
    
    override fun onStop(owner: LifecycleOwner) {}
    
    override fun onDestroy(owner: LifecycleOwner) {}

    override fun onCleared() {
        // This check avoids creating a player only to release it.
        if (playerLazy.isInitialized()) {
            getPlayer().release()
        }
    }

    /**
     * For the same id, the list and index are replaced. With update, the first item also becomes
     * the current theme and its name is posted; an empty list stops there. For a new id, an update
     * call is ignored; otherwise the id, list and index are adopted. Nothing starts playing here.
     */
    fun setPlaylist(id: Int, list: List<ThemeData>,
                    index: Int, update: Boolean = false) {
        if (this.playlistId == id) {
            themeList.clear()
            themeList.addAll(list)
            this.currentIndex = index
            if (update) {
                if (list.isEmpty()) {
                    return
                }
                this.currentTheme = list[0]
                songNameData.postValue(currentTheme?.songName)
            }
        } else {
            if (update) return
            this.playlistId = id
            themeList.clear()
            themeList.addAll(list)
            this.currentIndex = index
        }
    }
    
    /** 设置播放列表（不更新当前歌曲） */
    fun setPlaylistDefault(id: Int, list: List<ThemeData>, index: Int) {
        setPlaylist(id, list, index)
    }

    /** 从第一首开始播放当前列表 */
    fun sendPlayAll() {
        // With an empty list, nothing happens.
        val first = themeList.firstOrNull() ?: return
        currentIndex = 0
        playTheme(playlistId, first)
    }

    fun sendPlayNext() = playNext()

    fun pauseRequest() = pausePlayback()

    fun resumeRequest() = resumePlayback()

    fun setPlaylistId(id: Int) {
        this.playlistId = id
    }
    
    fun playTheme(playlistId: Int, theme: ThemeData) {
        this.playlistId = playlistId
        this.currentTheme = theme
        
        // 更新播放状态
        playingState.postValue(PlayingState(playlistId, true, currentIndex))
        
        // 重置进度并更新歌曲名称
        progressData.postValue(0f)
        songNameData.postValue(theme.songName)
        
        // 设置视频源并播放
        getPlayer().reset()
        getPlayer().setVideoSource(theme.videoUrl)
        getPlayer().playVideo()
    }
    
    private fun reportAndPlayNext() {
        EventTracker.track(StringDecoder.decode(""), null, StringDecoder.decode(""), null, 10)
        playNextNonAd()
    }
    
    fun playNext() {
        playNextNonAd()
    }

    private fun playNextNonAd() {
        // The any() check ensures the do-while reaches a non-ad entry and ends. Example: with size
        // 3, index 2 and item 0 an ad, the index goes to 0, then 1, and item 1 plays. If the
        // current item is the only non-ad entry, it restarts.
        if (themeList.any { it.advertisement == null }) {
            do {
                currentIndex++
                if (currentIndex >= themeList.size) {
                    currentIndex = 0
                }
            } while (themeList[currentIndex].advertisement != null)
            playTheme(playlistId, themeList[currentIndex])
        }
    }

    fun playPrevious() {
        // This mirrors playNextNonAd, but steps backwards and wraps from 0 to the last index.
        if (themeList.any { it.advertisement == null }) {
            do {
                currentIndex--
                if (currentIndex <= -1) {
                    currentIndex = themeList.size - 1
                }
            } while (themeList[currentIndex].advertisement != null)
            playTheme(playlistId, themeList[currentIndex])
        }
    }
    
    fun pausePlayback() {
        if (currentIndex >= 0) {
            playingState.postValue(PlayingState(playlistId, false, currentIndex))
        }
        getPlayer().pause()
    }
    
    fun resumePlayback() {
        // When the player can play, it resumes from where it paused. Otherwise the current theme
        // reloads from the start, and with no current theme nothing happens.
        if (getPlayer().canPlay()) {
            playingState.postValue(PlayingState(playlistId, true, currentIndex))
            getPlayer().resume()
        } else {
            currentTheme?.let {
                playTheme(playlistId, it)
            }
        }
    }
}
