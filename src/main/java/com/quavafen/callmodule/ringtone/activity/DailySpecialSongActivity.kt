/*
 * Shows a song list for one category, lets the user play, pause and skip songs, and sets a chosen
 * song as the ringtone after a reward ad and a permission check. Songs flow from
 * DailySpecialSongViewModel's songList into the adapter and then into RingtonePlayingViewModel as
 * the playlist. Playback state, song name and progress flow back through LiveData observers that
 * redraw the list highlight, the play button, an animated disc and a progress bar. Ringtone
 * setting goes through RingtoneViewModel, whose settingState observer ends the setting animation.
 */
package com.quavafen.callmodule.ringtone.activity

import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.graphics.Rect
import android.view.LayoutInflater
import android.view.View
import android.view.animation.LinearInterpolator
import androidx.activity.viewModels
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import callshow.common.util.ext.toWeekDayText
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.ToastUtils
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.ActivityDailySpecialSongBinding
import com.quavafen.callmodule.ringtone.adapter.RingtoneItemAdapter
import com.quavafen.callmodule.ringtone.bean.PlayingState
import com.quavafen.callmodule.ringtone.bean.RingtoneSettingState
import com.quavafen.callmodule.ringtone.permission.RingtonePermissionImpl
import com.quavafen.callmodule.ringtone.vm.DailySpecialSongViewModel
import com.quavafen.callmodule.ringtone.vm.RingtonePlayingViewModel
import com.quavafen.callmodule.ringtone.vm.RingtoneViewModel
import com.quavafen.callmodule.ui.dialog.SettingSuccessDialog
import com.quavafen.callmodule.ui.view.LoadFailView
import com.quavafen.callmodule.vm.ThemeShowAdViewModel
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.base.activity.AbstractActivity
import com.obraren.tool.utils.SystemUtils
import java.util.Calendar
import unnamed.EventTracker

@Route(path = "/callshow/DailySpecialSongActivity")
class DailySpecialSongActivity : AbstractActivity<ActivityDailySpecialSongBinding>() {

    /**
     * Category whose songs are loaded and played, filled by ARouter's Autowired injection from the
     * navigation extras and left at -1 when none is given. It also tags the playlist calls and is
     * compared against incoming PlayingState, so playback from another category can be told apart.
     */
    @Autowired
    @JvmField
    var categoryId: Int = -1

    /**
     * Activity-scoped view models from viewModels(), kept across configuration changes; the
     * playing one is also added as a lifecycle observer in initView.
     */
    private val playingViewModel by viewModels<RingtonePlayingViewModel>()
    private val dailyViewModel by viewModels<DailySpecialSongViewModel>()
    private val ringtoneViewModel by viewModels<RingtoneViewModel>()
    private val themeAdViewModel by viewModels<ThemeShowAdViewModel>()
    /**
     * Disc animator, built on the first playing state and afterwards only paused and resumed, so
     * it continues from where it stopped rather than restarting.
     */
    private var spinAnimator: ObjectAnimator? = null
    /**
     * Last playing flag seen by onPlayingState; it lets the icon and the disc animation be
     * switched only when playback goes from not playing to playing, not on every repeated playing
     * update.
     */
    private var lastPlaying = false

    /**
     * Created on first access without locking, since it is only touched from the main thread. Row
     * clicks are routed by type: ITEM only records an event, PLAY and SETTING record an event and
     * then act, PAUSE only pauses.
     */
    private val adapter by lazy(LazyThreadSafetyMode.NONE) {
        RingtoneItemAdapter(this).apply {
            setItemClickListener { index, type, itemData ->
                when (type) {
                    RingtoneItemAdapter.RingtoneItemClickType.ITEM -> {
                        EventTracker.trackSongEvent(itemData.songName, StringDecoder.decode(""), StringDecoder.decode(""))
                    }
                    RingtoneItemAdapter.RingtoneItemClickType.PLAY -> {
                        EventTracker.trackSongEvent(itemData.songName, StringDecoder.decode(""), StringDecoder.decode(""))
                        playAt(index, itemData)
                    }
                    RingtoneItemAdapter.RingtoneItemClickType.PAUSE -> {
                        pauseCurrent()
                    }
                    RingtoneItemAdapter.RingtoneItemClickType.SETTING -> {
                        EventTracker.trackSongEvent(itemData.songName, StringDecoder.decode(""), StringDecoder.decode(""))
                        settingRingtone(index, itemData)
                    }
                }
            }
        }
    }
    override fun getBinding(inflater: LayoutInflater): ActivityDailySpecialSongBinding {
        return ActivityDailySpecialSongBinding.inflate(inflater)
    }

    override fun initData() {
        // The loading view stays up until onListLoaded hides it.
        binding.loadingView.showLoading(StringDecoder.decode(""))
        dailyViewModel.songList.observe(this) { onListLoaded(it) }
        dailyViewModel.loadSongs(categoryId)

        // Setting results, playback state, current song name and progress are pushed from the view
        // models and rendered by the handlers below.
        ringtoneViewModel.settingState.observe(this) { onSettingState(it) }
        playingViewModel.playingStateData.observe(this) { onPlayingState(it) }
        playingViewModel.songName.observe(this) { showSongName(it) }
        playingViewModel.progress.observe(this) { onProgress(it) }
    }

    override fun initView() {
        SystemUtils.setStatusBarStyle(this, true)
        EventTracker.trackPageView(StringDecoder.decode(""))
        // Registers the playing view model as an observer of this activity's lifecycle so it
        // receives the lifecycle callbacks itself.
        lifecycle.addObserver(playingViewModel)

        binding.btnPlayAll.setOnClickListener { onPlayFirstClick(it) }
        binding.ivBack.setOnClickListener(FinishOnClickListener(this))
        binding.recyclerView.run {
            layoutManager = LinearLayoutManager(this@DailySpecialSongActivity)
            addItemDecoration(object : RecyclerView.ItemDecoration() {
                override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
                    val pos = parent.getChildAdapterPosition(view)
                    // Only the last row gets a bottom gap of base_dp_62; with 10 songs, position 9
                    // gets it and positions 0 to 8 get 0.
                    if (pos == this@DailySpecialSongActivity.adapter.data.size - 1) {
                        outRect.bottom = resources.getDimensionPixelOffset(R.dimen.base_dp_62)
                    } else {
                        outRect.bottom = 0
                    }
                }
            })
            adapter = this@DailySpecialSongActivity.adapter
        }
        // Retry after an empty load: shows loading, hides the failure view and requests the same
        // category again, with the result coming back through the songList observer.
        binding.loadFailView.setOnRefreshListener(object : LoadFailView.OnRefreshListener {
            override fun onRefresh() {
                binding.loadingView.showLoading(StringDecoder.decode(""))
                binding.loadFailView.hide()
                dailyViewModel.loadSongs(categoryId)
            }

        })
        binding.ivPlayPause.setOnClickListener { onPlayPauseClick(it) }
        binding.ivNext.setOnClickListener { onNextClick(it) }
        binding.ivPrev.setOnClickListener { onPrevClick(it) }
        binding.btnTrack.setOnClickListener(DailySpecialSongTrackClickListener.INSTANCE)

        val calendar = Calendar.getInstance()
        val day = calendar.get(Calendar.DAY_OF_MONTH)
        // Days 1 to 9 get a prefix from StringDecoder before the number; days 10 and up are shown
        // as they are.
        binding.tvDay.text = if (day < 10) "${StringDecoder.decode("")}$day" else "$day"
        val year = calendar.get(Calendar.YEAR)
        // Calendar.MONTH is zero-based, so 1 is added: March reads 2 and is shown as 3.
        val month = calendar.get(Calendar.MONTH) + 1
        val dayWeek = calendar.toWeekDayText()
        // Year and month joined by a dot, with the weekday text on a second line.
        binding.tvDate.text = "$year.$month\n${dayWeek}"
    }

    /**
     * 播放
     */
    private fun playAt(index: Int, itemData: ThemeData) {
        // Marks the row as playing in the list first, then hands the whole current list with the
        // start index to the player so next and previous move through it, and then starts the
        // tapped song.
        adapter.updatePlayingState(PlayingState(categoryId, true, index))
        val data = adapter.data
        playingViewModel.setPlaylist(categoryId, data, index)
        playingViewModel.playTheme(categoryId, itemData)
    }

    /**
     * 手动暂停
     */
    private fun pauseCurrent() {
        playingViewModel.pausePlayback()
    }

    /**
     * 下一个
     */
    private fun onNextClick(v: View) {
        EventTracker.trackEvent(StringDecoder.decode(""), page = StringDecoder.decode(""))
        playingViewModel.playNext()
    }

    /**
     * 上一个
     */
    private fun onPrevClick(v: View) {
        EventTracker.trackEvent(StringDecoder.decode(""), page = StringDecoder.decode(""))
        playingViewModel.playPrevious()
    }

    /**
     * 播放/暂停
     */
    private fun onPlayPauseClick(v: View) {
        // Reads the latest playback state; if none has arrived yet the tap does nothing. Otherwise
        // it toggles: playing pauses, anything else resumes.
        playingViewModel.playingStateData.value?.run {
            if (isPlaying) {
                EventTracker.trackEvent(StringDecoder.decode(""), page = StringDecoder.decode(""))
                playingViewModel.pausePlayback()
            } else {
                EventTracker.trackEvent(StringDecoder.decode(""), page = StringDecoder.decode(""))
                playingViewModel.resumePlayback()
            }
        }
    }

    /**
     * 播放第一个
     */
    private fun onPlayFirstClick(v: View) {
        val data = adapter.data
        // Play all starts at index 0 and is ignored while the list is still empty.
        if (data.isNotEmpty()) {
            playAt(0, data[0])
        }
    }

    private fun settingRingtone(index: Int, itemData: ThemeData) {
        EventTracker.trackEvent(StringDecoder.decode(""), itemData.songName, StringDecoder.decode(""))
        // Shows a full-screen mask and starts the setting animation before the reward ad; the mask
        // gets its own click listener while visible.
        binding.settingAnimView.setImageAssetsFolder(StringDecoder.decode(""))
        binding.settingAnimView.setAnimation(StringDecoder.decode(""))
        binding.settingAnimView.setVisibility(View.VISIBLE)
        binding.settingMask.setVisibility(View.VISIBLE)
        binding.settingMask.setOnClickListener(DailySpecialSongClickListener.INSTANCE)
        binding.settingAnimView.startAnim()
        // Three outcomes: an ad that does not succeed hides the animation; denied permission
        // records an event, loads a scene ad and hides it; granted permission starts the download,
        // and the animation then stays until onSettingState receives the result.
        ringtoneViewModel.handleShowSettingRewardAd(this) { isSuccess ->
            if (isSuccess) {
                val imp = RingtonePermissionImpl()
                imp.checkAndRequestPermission(this) { granted ->
                    if (granted) {
                        ringtoneViewModel.downloadRingtone(index, itemData)
                    } else {
                        EventTracker.trackEvent(StringDecoder.decode(""), itemData.songName, StringDecoder.decode(""))
                        themeAdViewModel.loadSceneAd(this)
                        hideAnimation()
                    }
                }
            } else {
                hideAnimation()
            }
        }
    }

    /**
     * 设置结果
     */
    private fun onSettingState(state: RingtoneSettingState) {
        // Every setting result ends the animation first. Success refreshes the list's set state
        // and opens a dialog whose callback loads a scene ad; failure shows the state's message as
        // a long toast.
        hideAnimation()
        if (state.isSuccess) {
            adapter.notifySettingSuccess()
            SettingSuccessDialog(this, StringDecoder.decode(""), {
                themeAdViewModel.loadSceneAd(this)
            }).show()
        } else {
            ToastUtils.showLong(state.message)
        }
    }

    private fun hideAnimation() {
        // Guarded by visibility, so repeat calls after the animation is hidden do nothing.
        if (binding.settingAnimView.getVisibility() == View.VISIBLE) {
            binding.settingAnimView.stopAnim()
            binding.settingMask.setVisibility(View.GONE)
            binding.settingAnimView.setVisibility(View.GONE)
        }
    }

    /**
     * 列表加载结果
     */
    private fun onListLoaded(list: List<ThemeData>) {
        // Loading and failure views are both cleared before the outcome is chosen. An empty list
        // is shown as a failure with the retry view; otherwise the songs are appended to the
        // adapter and passed to the player as this category's playlist from position 0.
        binding.loadingView.hideLoading()
        binding.loadFailView.hide()
        if (list.isEmpty()) {
            binding.loadFailView.show()
        } else {
            adapter.addData(list.toMutableList())
            playingViewModel.setPlaylistId(categoryId)
            playingViewModel.setPlaylist(categoryId, adapter.data, 0, true)
        }
    }

    /**
     * 播放状态响应
     */
    private fun onPlayingState(state: PlayingState) {
        if (state.isPlaying) {
            if (state.isPlaying != lastPlaying) {
                EventTracker.trackEvent(StringDecoder.decode(""), page = StringDecoder.decode(""))
                binding.ivPlayPause.setImageResource(R.mipmap.ic_ringtone_playing)
                if (spinAnimator == null) {
                    // Animates a property named by StringDecoder on ivDisc from 0 to 360 over 3000
                    // ms, linearly and repeating forever.
                    spinAnimator = ObjectAnimator.ofFloat(binding.ivDisc, StringDecoder.decode(""), 0f, 360f).apply {
                        duration = 3000L
                        interpolator = LinearInterpolator()
                        repeatCount = ValueAnimator.INFINITE
                        repeatMode = ValueAnimator.RESTART
                    }
                }
                // Resumes a paused animator; resume() returns Unit, so start() runs only when the
                // animator is not paused, as right after creation.
                spinAnimator?.takeIf { it.isPaused }?.resume() ?: spinAnimator?.start()
            }
        } else {
            // Runs on every non-playing state: the icon switches to the pause image and the disc
            // is paused where it is.
            binding.ivPlayPause.setImageResource(R.mipmap.ic_ringtone_pause)
            spinAnimator?.pause()
        }
        lastPlaying = state.isPlaying
        // States from another category clear the list highlight; states from this category update
        // it only when their position is 0 or more, so a negative position leaves the current
        // highlight as it is.
        if (categoryId == state.categoryId) {
            if (state.position >= 0) {
                adapter.updatePlayingState(state)
            }
        } else {
            adapter.resetPlayingState()
        }
    }

    /**
     * A null name clears the text.
     */
    private fun showSongName(name: String?) {
        binding.tvSongName.text = name
    }

    /**
     * 播放进度响应
     */
    private fun onProgress(progress: Float) {
        binding.playProgressView.progress = progress
    }
}
