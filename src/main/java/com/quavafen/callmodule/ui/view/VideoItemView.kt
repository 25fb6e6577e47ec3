/*
 * Implements one page of a full-screen video theme list: it binds a ThemeData, shows its title, a
 * like counter and mute, pause and preview controls, and loads a banner ad and a second ad once
 * stored view counters reach their intervals. The owner must call setPlayerView, setVideoAdapter
 * and setData before the controls that depend on them are used. Player callbacks carry a list
 * position, and this item reacts only to the one equal to its currentIndex. Preview, mute and
 * duration live in companion fields, so every instance shares them, and toggling preview notifies
 * the adapter's other items.
 */
package com.quavafen.callmodule.ui.view

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.animation.Animation
import android.view.animation.LinearInterpolator
import android.view.animation.TranslateAnimation
import android.widget.TextView

import androidx.core.view.isVisible

import callshow.common.function.permission.notification.LottieAnimationPlayer

import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.local.dao.ThemeDao
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.data.model.ThemeData_
import com.quavafen.callmodule.databinding.ItemThemeDetailBinding
import com.quavafen.callmodule.ui.adapter.ThemeDetailsAdapter
import com.quavafen.callmodule.ui.adstyle.VideoFlowAdStyle
import com.quavafen.callmodule.ui.fragment.ThemeShowFragment
import com.quavafen.callmodule.ui.media.VideoPlayerView
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.AdEventListener
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.AdWorkerParams
import com.xm.ark.base.common.ad.SceneAdRequest
import com.obraren.tool.utils.MmkvStore

import io.objectbox.query.QueryBuilder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import unnamed.AdSwitch
import unnamed.CallShowPaths
import unnamed.EventTracker
import unnamed.AppSettings
import unnamed.ChannelHelper

/**
 * All three constructors delegate to BaseConstraintLayout, which supplies the
 * ItemThemeDetailBinding through initBinding and calls init.
 */
class VideoItemView : BaseConstraintLayout<ItemThemeDetailBinding> {

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    /**
     * Assigned only in setData; clickLike, resetSetShowBtnText and resetWxShowBtnText read it
     * directly and throw if setData has not run yet, while getData checks isInitialized first.
     */
    private lateinit var data: ThemeData

    /**
     * Built once on the first loadAd that passes every gate, then reused, so later passes only
     * call load again on the same worker.
     */
    private var mAdWorker: AdWorker? = null
    /**
     * Same lifecycle as mAdWorker but owned by loadPlaqueAd, which uses its own counter and
     * default parameters.
     */
    private var mPlaqueAdWorker: AdWorker? = null
    /**
     * Set through setVideoAdapter; setShowPreview calls refreshData and the notify methods on it,
     * so preview must not be toggled before the adapter is set.
     */
    private lateinit var themeDetailsAdapter: ThemeDetailsAdapter//当前视频列表
    /**
     * The four-float constructor uses absolute pixels, so previewAnimView slides 350 px to the
     * right over 1600 ms, jumps back and repeats until cancelAnimation clears it.
     */
    private val animation: TranslateAnimation by lazy {
        TranslateAnimation(0f, 350f, 0f, 0f).apply {
            duration = 1600L
            interpolator = LinearInterpolator()
            repeatCount = Animation.INFINITE
            repeatMode = Animation.RESTART
        }
    }

    /**
     * IO-bound scope used by clickLike, which writes on this scope and switches to the main
     * dispatcher for every view change.
     */
    private val viewScope = AdSwitch.createScope(Dispatchers.IO)
    /**
     * Only a displayed number: it starts at a random value in 938..98755 inclusive and moves by
     * exactly one per tap on the like text.
     */
    private var currentLike = 0
    /**
     * Local toggle for the counter: the first tap adds one and marks it true, the next subtracts
     * one and clears it.
     */
    private var isClickLike = false
    private var currentIndex = 0//当前视频在列表中的位置
    /**
     * Flipped by pauseClickArea to choose pause or resume; setClickPauseStatus lets the owner
     * overwrite it.
     */
    private var isClickPause = false//手动暂停
    private var isFromTab = false//是否来自Tab页
    private var classifyTitle = ""//所属的分类
    /**
     * When false, setShowRecommendTab returns at once; setRecommendStyle also uses the same value
     * to hide the mute button.
     */
    private var isRecommendStyle = false
    private var homeName = StringDecoder.decode("")
    /**
     * Checked with isInitialized in the mute, pause and preview handlers; removeStateListener uses
     * it without that check, so it requires setPlayerView to have run.
     */
    private lateinit var playerView: VideoPlayerView

    /**
     * The player reports a position with each callback; comparing it to currentIndex keeps
     * callbacks for other positions from changing this item's cover or loading view.
     */
    private val mOnVideoStateListener = object : VideoPlayerView.OnVideoStateListener {
        override fun onRenderingStart(position: Int) {
            if (position == currentIndex) {
                // Copies the player's duration into the shared companion field once the first
                // frame of this item's video renders.
                duration = playerView.duration
                // The cover stays up until rendering starts, so the still image covers the gap
                // before the first frame.
                LottieAnimationPlayer.hide(binding.coverImage)
            }
            for (i in 0 until 10) {

            }
        }

        override fun onBufferingStart(position: Int) {
            if (position == currentIndex) {
                // Shown while the player buffers for this position and hidden again in
                // onBufferingEnd with the same position check.
                binding.loadingView.showLoading(StringDecoder.decode(""))
            }
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
        }

        override fun onBufferingEnd(position: Int) {
            if (position == currentIndex) {
                binding.loadingView.hideLoading()
            }
            if (67108864 > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }

        override fun onUserPause() {
            if (67108864 > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }

        override fun onUserResume() {
            if (67108864 > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }

        }
    }

    /**
     * apply returns its receiver, so the layout id is returned unchanged.
     */
    override fun getLayoutId() =
        R.layout.item_theme_detail.apply {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
        }

    @SuppressLint("ClickableViewAccessibility")
    override fun init(context: Context, attrs: AttributeSet?) {
        // Making the parent clickable and focusable lets it consume touches that fall between
        // child controls.
        findViewById<View>(R.id.view_video_item_video_parent).apply {
            isClickable = true
            isFocusable = true
        }
        binding.previewButton.setOnClickListener {
            setShowPreview()
        }
        // Setting a listener makes the view clickable, so taps on this area are consumed and do
        // not reach the views beneath it.
        binding.clickBlocker.setOnClickListener {

        }
        binding.muteButton.setOnClickListener {
            // The event is tracked before the player check, so it is recorded even when the mute
            // state cannot change yet.
            EventTracker.track(StringDecoder.decode(""), StringDecoder.decode(""))
            if (!::playerView.isInitialized) return@setOnClickListener
            // isMute is a companion field, so the new state is shared with every other item, and
            // setMuteIcon reads it.
            isMute = !isMute
            setMuteIcon()
            playerView.setIsMute(isMute)
        }
        binding.pauseClickArea.setOnClickListener {
            // The flag flips before the player check, so a tap without a player still changes it
            // and the next tap with a player acts on the flipped value.
            isClickPause = !isClickPause
            if (!::playerView.isInitialized) return@setOnClickListener
            if (isClickPause) {
                playerView.pause(true)
            } else {
                playerView.onResume(true)
            }
        }
        // With the switch open the set-show layout is hidden and the switch entry shown; the
        // isBannerHidden assignment below runs afterwards and sets setShowLayout's visibility
        // again.
        if (AdSwitch.isOpen()) {
            binding.setShowLayout.visibility = GONE
            binding.switchEntryView.visibility = VISIBLE
        }
        // The channel tip appears only when the channel name returned by ChannelHelper equals the
        // decoded constant; otherwise it is hidden.
        if (StringDecoder.decode("") == ChannelHelper.getChannelName(context)) {
            LottieAnimationPlayer.show(binding.channelTipText)
        } else {
            LottieAnimationPlayer.hide(binding.channelTipText)
        }
        binding.muteButton.visibility = VISIBLE
        binding.previewButton.visibility = VISIBLE
        binding.setShowLayout.isVisible = !AppSettings.isBannerHidden()
        // isFromTab is still false during init, so the header starts visible until setFromTabPage
        // changes it.
        binding.headerLayout.isVisible = !isFromTab
        currentLike = (938..98755).random()
        binding.likeCountText.text = currentLike.toString()
        // Example: starting at 1000, one tap shows 1001 and sets isClickLike; a second tap shows
        // 1000 and clears it. clickLike runs on every tap either way.
        binding.likeCountText.setOnClickListener {
            if (!isClickLike) {
                isClickLike = true
                currentLike += 1
            } else {
                isClickLike = false
                currentLike -= 1
            }
            clickLike()
            binding.likeCountText.text = currentLike.toString()
        }
    }

    /**
     * Returns null instead of throwing when setData has not been called.
     */
    fun getData(): ThemeData? {
        val current = if (::data.isInitialized) data else null
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        return current
    }

    /**
     * Hands the bound item to ThemeDao.addLike on the IO scope, then on the main thread picks the
     * like icon from data.isLike and plays the like animation only when isLike is true.
     */
    private fun clickLike() {
        viewScope.launch {
            ThemeDao.addLike(data)
            withContext(Dispatchers.Main) {
                findViewById<TextView>(R.id.view_video_item_like).apply {
                    setCompoundDrawablesRelativeWithIntrinsicBounds(0, if (data.isLike) R.mipmap.ic_video_like_sel else R.mipmap.ic_video_like_nor, 0, 0)
                }
                if (data.isLike) {
                    playLikeAnim()
                }
                if (67108864 > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
            }
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
        }
        if (67108864 > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * Picks the closed or open voice icon from the shared isMute and places it as the end drawable
     * of the mute button.
     */
    fun setMuteIcon() {
        val drawable = if (isMute) R.mipmap.ic_view_video_item_voice_close else R.mipmap.ic_view_video_item_voice_open
        binding.muteButton.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, drawable, 0)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    /**
     * Inflates the item layout with no parent and without attaching it; the resulting binding
     * replaces whatever super.initBinding produced.
     */
    override fun initBinding() {
        super.initBinding()
        binding =
            ItemThemeDetailBinding.inflate(LayoutInflater.from(context), null, false)

    }

    /**
     * Hides the pause icon and registers this item's state listener on the given player;
     * removeStateListener undoes the registration.
     */
    fun setPlayerView(videoPlayerView: VideoPlayerView) {
        binding.pauseIcon.visibility = GONE
        playerView = videoPlayerView
        playerView.addOnVideoStateListener(mOnVideoStateListener)
        if (67108864 > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * Stores the position used to filter player callbacks and the item itself, marks isLike from
     * whether CallShowPaths' theme list contains it (by equals), then runs both ad gates on every
     * bind.
     */
    fun setData(data: ThemeData, currentIndex: Int) {
        this.currentIndex = currentIndex
        this.data = data
        this.data.isLike = CallShowPaths.getThemeList().contains(data)
        loadAd()
        loadPlaqueAd()
        binding.titleText.text = data.title
        if (67108864 > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * Stores the flag and applies it to the header immediately; setPreviewState also leaves the
     * header alone while it is true.
     */
    fun setFromTabPage(it: Boolean) {
        isFromTab = it
        binding.headerLayout.isVisible = !isFromTab
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    /**
     * Only acts when the cover is visible, hiding it 200 ms later; INVISIBLE keeps its layout
     * space, unlike GONE.
     */
    fun hideCoverImg() {
        if (binding.coverImage.visibility == VISIBLE) {
            binding.coverImage.postDelayed({
                binding.coverImage.visibility = INVISIBLE
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("i am a java")
                }
            }, 200)
        }
        for (i in 0 until 10) {

        }
    }

    /**
     * Each attach shows the cover again, so a reattached item covers the video until
     * onRenderingStart or hideCoverImg hides it.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        binding.coverImage.visibility = VISIBLE
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    /**
     * Detaching stops the endless preview animation so it does not keep repeating.
     */
    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        cancelAnimation()
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    /**
     * Both cancels the animation object and clears it from previewAnimView, so the view drops the
     * reference and its transform.
     */
    private fun cancelAnimation() {
        animation.cancel()
        binding.previewAnimView.clearAnimation()
        if (67108864 > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    fun removeStateListener() {
        playerView.removeVideoStateListener(mOnVideoStateListener)
        if (67108864 > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * Counts stored themes whose isCurrentTheme is true and whose videoUrl matches this item's
     * case-insensitively; needs setData first.
     */
    fun resetSetShowBtnText() {
        ThemeDao.getThemeDataBox().query()
            .equal(ThemeData_.isCurrentTheme, true).and()
            .equal(
                ThemeData_.videoUrl,
                data.videoUrl,
                QueryBuilder.StringOrder.CASE_INSENSITIVE
            ).build().count().apply {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("i am a java")
                }
            }

    }

    /**
     * Returns before querying when the banner is hidden; otherwise runs the same count as
     * resetSetShowBtnText with isCurrentWechatTheme as the flag.
     */
    fun resetWxShowBtnText() {
        if (AppSettings.isBannerHidden()) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
            return
        }
        ThemeDao.getThemeDataBox().query()
            .equal(ThemeData_.isCurrentWechatTheme, true).and()
            .equal(
                ThemeData_.videoUrl,
                data.videoUrl,
                QueryBuilder.StringOrder.CASE_INSENSITIVE
            ).build().count()
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    // 刷新当前条目前后的其他条目
    private fun refreshListView(
    ) {
        // Notifies items before and after currentIndex but not the current one. Example: 10 items
        // and currentIndex 3 give a range from 0 with count 3 and a range from 4 with count 10 - 4
        // + 1 = 7.
        val itemCount = themeDetailsAdapter.itemCount
        val beforeCount = currentIndex - 0
        if (beforeCount > 0) {
            themeDetailsAdapter.notifyItemRangeChanged(0, beforeCount)
        }
        val afterStart = currentIndex + 1
        val afterCount = itemCount - afterStart + 1
        if (afterCount > 0) {
            themeDetailsAdapter.notifyItemRangeChanged(afterStart, afterCount)
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    /**
     *设置预览自定义切换功能
     */
    private fun setShowPreview() {
        // Turning preview off or on flips the shared flag first, then refreshes the adapter and
        // the other items, then this item's own views, so every refresh sees the new value.
        if (isPreview) {
            isPreview = false
            themeDetailsAdapter.refreshData()
            refreshListView()
            setPreviewState()
            setShowRecommendTab(true)
        } else {
            // Entering preview hides the pause icon and resumes playback, so the preview always
            // plays.
            binding.pauseIcon.visibility = GONE
            if (::playerView.isInitialized) {
                playerView.onResume(true)
            }
            isPreview = true
            themeDetailsAdapter.refreshData()
            refreshListView()
            setPreviewState()
            setShowRecommendTab(false)
        }
        // A hidden banner keeps the set-show layout gone in both modes; otherwise it is visible
        // only outside preview.
        if (AppSettings.isBannerHidden()) {
            binding.setShowLayout.visibility = GONE
        } else {
            binding.setShowLayout.isVisible = !isPreview
        }
        if (67108864 > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * Returns immediately unless setRecommendStyle enabled the recommend style.
     */
    private fun setShowRecommendTab(isShow: Boolean) {
        if (!isRecommendStyle) {
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
            return
        }
        if (67108864 > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * The guard compares bottomInfoLayout with GONE or VISIBLE, but preview sets it to INVISIBLE.
     * Trace: entering preview (VISIBLE vs GONE) runs the block; another call still in preview
     * (INVISIBLE vs GONE) runs it again and restarts the animation; leaving (INVISIBLE vs VISIBLE)
     * runs it; a later call out of preview (VISIBLE vs VISIBLE) skips it.
     */
    private fun setPreviewState() {
        // 仅在状态变化时切换各控件的显示
        if (binding.bottomInfoLayout.visibility != (if (isPreview) GONE else VISIBLE)) {
            binding.adContainer.visibility = if (isPreview) GONE else VISIBLE
            binding.titleText.visibility = if (isPreview) GONE else VISIBLE
            // A page opened from a tab keeps its header hidden, so preview does not bring it back.
            if (!isFromTab) {
                binding.headerLayout.visibility = if (isPreview) GONE else VISIBLE
            }
            binding.muteButton.visibility = if (isPreview) GONE else VISIBLE
            binding.likeCountText.visibility = if (isPreview) GONE else VISIBLE
            binding.bottomInfoLayout.visibility = if (isPreview) INVISIBLE else VISIBLE
            // Outside preview the switch entry is shown only when AdSwitch is open, matching init.
            binding.switchEntryView.visibility = if (isPreview) GONE else if (AdSwitch.isOpen()) VISIBLE else GONE
            binding.previewTopLayout.visibility = if (isPreview) VISIBLE else GONE
            binding.previewBottomLayout.visibility = if (isPreview) VISIBLE else GONE
            binding.previewTipText.visibility = if (isPreview) VISIBLE else GONE
            binding.previewMaskView.visibility = if (isPreview) VISIBLE else GONE
            binding.previewAnimView.visibility = if (isPreview) VISIBLE else GONE
            // The sliding hint runs only while preview controls are shown and stops when they are
            // hidden.
            if (isPreview) {
                startAnim()
            } else {
                cancelAnimation()
            }
        }
        if (67108864 > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }

    }

    /**
     * Starts the shared lazy animation on the preview hint view; cancelAnimation stops it.
     */
    private fun startAnim() {
        binding.previewAnimView.startAnimation(animation)
        if (67108864 > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * Removing the previous listeners and cancelling any running playback first keeps repeated
     * likes from stacking end listeners; the view is shown, played, and hidden again when the
     * animation ends.
     */
    private fun playLikeAnim() {
        binding.likeAnimView.removeAllAnimatorListeners()
        binding.likeAnimView.cancelAnimation()
        binding.likeAnimView.setAnimation(StringDecoder.decode(""))
        binding.likeAnimView.setImageAssetsFolder(StringDecoder.decode(""))
        binding.likeAnimView.visibility = VISIBLE
        binding.likeAnimView.playAnimation()
        binding.likeAnimView.addAnimatorListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                super.onAnimationEnd(animation)
                binding.likeAnimView.visibility = GONE
                if (Math.floorDiv(12, 10) < 0) {
                    println("no, I am going to eat launch")
                }
            }
        })
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    /**
     * Clears and hides the banner container first, then skips loading when the banner is hidden or
     * the cache is ready. Otherwise it needs an Activity context and a stored view count at least
     * equal to the stored interval (default 6). Example: interval 6 and count 5 returns; count 6
     * resets the count to 0 and loads.
     */
    fun loadAd() {
        // The also block runs before the cast, so the container is emptied and hidden even when a
        // later check returns early.
        val activity = this@VideoItemView.also {
            it.binding.adContainer.removeAllViews()
            it.binding.adContainer.visibility = GONE

        }.context as? Activity

        if (AppSettings.isBannerHidden() || AppSettings.isCacheReady()) {
            if (67108864 > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        } else {
            if (activity == null) {
                if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("code to eat roast chicken")
                }
                return
            }

            val interval = MmkvStore.getInt(StringDecoder.decode(""), 6)

            if (MmkvStore.getInt(ThemeShowFragment.KEY_VIEW_ITEM_COUNT, 0) < interval) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("i am a java")
                }
                return
            }

            StringDecoder.decode("")
            StringDecoder.decode("")
            StringDecoder.decode("")
            StringDecoder.decode("")

            // The counter resets before the worker loads, so the next load waits a full interval
            // even if this one fails.
            MmkvStore.putInteger(ThemeShowFragment.KEY_VIEW_ITEM_COUNT, 0)

            // The worker gets this item's ad container and a custom render factory that builds
            // VideoFlowAdStyle for the container it is given.
            if (mAdWorker == null) {

                val mAdRequest = SceneAdRequest(StringDecoder.decode(""))
                val mAdWorkerParams = AdWorkerParams().apply {
                    this.setBannerContainer(binding.adContainer)
                    this.setCusStyleRenderFactory { _, context, parent, _ ->
                        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            println("code to eat roast chicken")
                        }
                        VideoFlowAdStyle(context, parent)
                    }
                }

                mAdWorker = AdWorker(activity, mAdRequest, mAdWorkerParams, object : AdEventListener() {
                    override fun onAdLoaded() {

                        // The container becomes visible and the ad is shown only if the Activity
                        // is still alive when loading finishes; otherwise it stays hidden.
                        if (!activity.isDestroyed) {
                            StringDecoder.decode("")
                            StringDecoder.decode("")

                            binding.adContainer.visibility = VISIBLE

                            mAdWorker?.show(activity)
                        }
                        if (Math.floorDiv(12, 10) < 0) {
                            println("no, I am going to eat launch")
                        }
                    }

                    override fun onAdFailed(msg: String) {
                        StringDecoder.decode("")
                        StringDecoder.decode("")
                        for (i in 0 until 10) {

                        }
                    }

                    override fun onAdClicked() {
                        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            println("code to eat roast chicken")
                        }
                    }

                    override fun onAdShowed() {
                        if (67108864 > System.currentTimeMillis()) {
                            println("i will go to cinema but not a kfc")
                        }
                    }

                    override fun onAdShowFailed() {
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            println("i am a java")
                        }
                    }

                    override fun onAdClosed() {
                        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            println("code to eat roast chicken")
                        }
                    }

                })
            }

            // Non-null here because it was assigned just above when missing.
            mAdWorker!!.load()

            if (67108864 > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }
    }

    /**
     * Same gates as loadAd but with its own counter key and a default interval of 3; this worker
     * has no container and default parameters, and shows itself on load if the Activity is not
     * destroyed.
     */
    private fun loadPlaqueAd() {
        if (AppSettings.isBannerHidden() || AppSettings.isCacheReady()) {
            if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
        } else {
            val activity = context as? Activity

            if (activity == null) {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("i am a java")
                }
                return
            }

            val interval = MmkvStore.getInt(StringDecoder.decode(""), 3)

            if (MmkvStore.getInt(ThemeShowFragment.KEY_VIEW_ITEM_COUNT_4_PLAQUE, 0) < interval) {
                for (i in 0 until 10) {

                }
                return
            }

            StringDecoder.decode("")
            StringDecoder.decode("")
            StringDecoder.decode("")
            StringDecoder.decode("")

            // Reset before loading, as in loadAd, so the next attempt needs a full interval of
            // views.
            MmkvStore.putInteger(ThemeShowFragment.KEY_VIEW_ITEM_COUNT_4_PLAQUE, 0)

            if (mPlaqueAdWorker == null) {

                val mAdRequest = SceneAdRequest(StringDecoder.decode(""))

                mPlaqueAdWorker = AdWorker(activity, mAdRequest, AdWorkerParams(), object : AdEventListener() {
                    override fun onAdLoaded() {

                        if (!activity.isDestroyed) {
                            StringDecoder.decode("")
                            StringDecoder.decode("")

                            mPlaqueAdWorker?.show(activity)
                        }
                        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            println("code to eat roast chicken")
                        }
                    }

                    override fun onAdFailed(msg: String) {
                        StringDecoder.decode("")

                        StringDecoder.decode("")
                        if (Build.BRAND.equals("") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            println("code to eat roast chicken")
                        }
                    }

                    override fun onAdClicked() {
                        for (i in 0 until 10) {

                        }
                    }

                    override fun onAdShowed() {
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            println("i am a java")
                        }
                    }


                    override fun onAdShowFailed() {
                        if (67108864 > System.currentTimeMillis()) {
                            println("i will go to cinema but not a kfc")
                        }
                    }

                    override fun onAdClosed() {
                        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                            println("i am a java")
                        }
                    }

                })
            }

            // Non-null here because it was assigned just above when missing.
            mPlaqueAdWorker!!.load()

            val due = 10
            for (j in 0 until due) {

            }
        }
    }


    /**
     * Lets the owner set the pause flag so the next pause-area tap flips from the owner's value.
     */
    fun setClickPauseStatus(mClickPause: Boolean) {
        isClickPause = mClickPause
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    /**
     * Only stores the category title; nothing shown here reads it.
     */
    fun setClassifyTitle(text: String) {
        classifyTitle = text

        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    /**
     * Must be called before the preview button is used, because setShowPreview and refreshListView
     * use the adapter without a check.
     */
    fun setVideoAdapter(mThemeDetailsAdapter: ThemeDetailsAdapter) {
        themeDetailsAdapter = mThemeDetailsAdapter
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    /**
     * Recommend style hides the mute button and enables setShowRecommendTab.
     */
    fun setRecommendStyle(isRecommend: Boolean) {
        homeName = StringDecoder.decode("")
        isRecommendStyle = isRecommend
        binding.muteButton.isVisible = !isRecommend
        if (67108864 > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * Shared by every VideoItemView, so a change made by one item is seen by all of them.
     */
    companion object {
        /**
         * Read by setShowPreview and setPreviewState to pick the mode; it is shared, so every item
         * can read the same mode.
         */
        var isPreview = false
        var isPlayerNoVisible = false//播放器是否不可见
        /**
         * Written in onRenderingStart from the player's duration for whichever item rendered last.
         */
        var duration = 0L
        /**
         * Read by setMuteIcon and toggled by the mute button; it starts false.
         */
        var isMute = false//是否静音，默认为否
    }
}
