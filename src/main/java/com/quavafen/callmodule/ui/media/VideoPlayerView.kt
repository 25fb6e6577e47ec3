/*
 * Plays a theme's video into a TextureView and reports playback events to registered listeners.
 * init must run first: it creates the lateinit player and wires its size, prepared and state
 * callbacks, plus the surface listener that hands the texture's Surface to the player. start
 * stores the ThemeData, requests audio focus and queues setup on a one-thread IO dispatcher, where
 * the URL is turned into a cache proxy URL before the player is reset and played. The pause and
 * resume methods share the isPause and isUserPause flags, so a pause made by the user holds until
 * a resume call clears it.
 */
package com.quavafen.callmodule.ui.media

import android.animation.ObjectAnimator
import android.animation.PropertyValuesHolder
import android.content.Context
import android.graphics.Matrix
import android.graphics.SurfaceTexture
import android.media.AudioManager
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.Surface
import android.view.TextureView
import android.view.animation.AccelerateInterpolator
import android.widget.ImageView

import callshow.common.util.AudioFocusListenerHolder

import com.blankj.utilcode.util.Utils
import com.quavafen.callmodule.R
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.databinding.ViewVideoPlayerBinding
import com.quavafen.callmodule.ui.view.BaseConstraintLayout
import com.quavafen.callmodule.ui.view.VideoItemView
import com.quavafen.callmodule.util.VideoCacheHelper
import com.quavafen.callshow.StringDecoder

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class VideoPlayerView : BaseConstraintLayout<ViewVideoPlayerBinding> {
    /**
     * Null until the texture becomes available, so a start before then sets a null surface and the
     * availability callback attaches the real one later.
     */
    private var mSurface: Surface? = null
    private var onVideoPrepared: OnVideoPrepared? = null
    /**
     * Assigned in init; calling any method that uses it before init throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var player: BaseVideoPlayer
    /**
     * Cleared only by onResume; the prepared callback reads it so a pause made while the video is
     * still loading takes effect once it is ready.
     */
    private var isPause: Boolean = false
    private lateinit var mPlayBtnAnimator: ObjectAnimator
    private var loadCompleteListener: Runnable? = null
    private val mOnVideoStateListeners = ArrayList<OnVideoStateListener>()
    /**
     * Set only by the two-argument start and passed to each buffering and rendering callback; the
     * one-argument start keeps whatever value was stored last.
     */
    private var position = 0
    private var data: ThemeData? = null
    /**
     * While true, pause() and onResume() return at once; only pause(Boolean) and onResume(Boolean)
     * change it.
     */
    private var isUserPause: Boolean = false
    // the player is set up by one start at a time, and a newer start or release cancels the one still waiting
    @OptIn(ExperimentalCoroutinesApi::class)
    private val playerDispatcher = Dispatchers.IO.limitedParallelism(1)
    private var startJob: Job? = null

    constructor(context: Context) : super(context)

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    )

    private fun onLoadCompleteListener() {
        loadCompleteListener?.run()
    }

    /**
     * Cancels the pending start first, so a setup still queued on playerDispatcher does not begin
     * on a player that has been released.
     */
    fun release() {
        startJob?.cancel()
        player.release()
        val audioManager = Utils.getApp().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        // Passes the same listener object used in requestAudioFocus, which is how AudioManager
        // matches this release to that request.
        audioManager.abandonAudioFocus(AudioFocusListenerHolder)
    }

    private fun requestAudioFocus() {
        val audioManager = Utils.getApp().getSystemService(Context.AUDIO_SERVICE) as AudioManager
        audioManager.requestAudioFocus(
            AudioFocusListenerHolder,
            AudioManager.STREAM_MUSIC,
            AudioManager.AUDIOFOCUS_GAIN
        )
    }

    fun setOnVideoPrepared(onVideoPrepared: OnVideoPrepared) {
        this.onVideoPrepared = onVideoPrepared
    }

    override fun getLayoutId(): Int {
        return R.layout.view_video_player
    }

    override fun init(context: Context, attrs: AttributeSet?) {
        player = IjkVideoPlayer(context)
        initPlayBtnAnimator()
        player.setOnVideoSizeChangedListener(object : BaseVideoPlayer.OnVideoSizeChangedListener {
            override fun onVideoSizeChanged(width: Int, height: Int) {
                binding.textureView.onVideoSizeChanged(width, height)
            }
        })
        // Without this listener the player never receives a Surface to render into.
        binding.textureView.surfaceTextureListener = surfaceTextureListener
        player.setOnVideoPreparedListener(object : BaseVideoPlayer.OnVideoPreparedListener {
            override fun onPrepared() {
                // Runs when preparation succeeds; start's catch block also runs it when setup
                // throws, so the runnable fires on both paths.
                onLoadCompleteListener()
                // Goes through pause(), so nothing happens here if the user paused.
                if (isPause) {
                    pause()
                }
            }
        })
        player.setOnVideoStateListener(object : BaseVideoPlayer.OnVideoStateListener {
            override fun onBufferingStart() {
                mOnVideoStateListeners.forEach {
                    it.onBufferingStart(position)
                }
            }

            override fun onBufferingEnd() {

                mOnVideoStateListeners.forEach {
                    it.onBufferingEnd(position)
                }
            }

            override fun onRenderingStart() {
                mOnVideoStateListeners.forEach {
                    it.onRenderingStart(position)
                }
            }

        })
    }

    /**
     * The getter builds a new listener object on each read; init reads it once.
     */
    private val surfaceTextureListener: TextureView.SurfaceTextureListener
        get() = object : TextureView.SurfaceTextureListener {
            override fun onSurfaceTextureAvailable(surface: SurfaceTexture, width: Int, height: Int) {
                try {
                    mSurface = Surface(surface)
                    player.setSurface(mSurface)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onSurfaceTextureSizeChanged(surface: SurfaceTexture, width: Int, height: Int) {}

            override fun onSurfaceTextureDestroyed(surface: SurfaceTexture): Boolean {
                // Detaches the player before the texture goes away; returning true lets the
                // TextureView release the SurfaceTexture itself.
                player.setSurface(null)
                return true
            }

            override fun onSurfaceTextureUpdated(surface: SurfaceTexture) {}
        }

    private fun initPlayBtnAnimator() {
        // All three holders run together over 150 ms with acceleration: the first two go 4 → 0.8 →
        // 1 and the third goes 0 → 1.
        mPlayBtnAnimator = ObjectAnimator.ofPropertyValuesHolder(
            binding.ivPlay,
            PropertyValuesHolder.ofFloat(StringDecoder.decode(""), 4F, 0.8F, 1F),
            PropertyValuesHolder.ofFloat(StringDecoder.decode(""), 4F, 0.8F, 1F),
            PropertyValuesHolder.ofFloat(StringDecoder.decode(""), 0F, 1F)
        )
        mPlayBtnAnimator.duration = 150
        mPlayBtnAnimator.interpolator = AccelerateInterpolator()
    }

    override fun initBinding() {
        super.initBinding()
        // Inflated with no parent and attachToParent set to false, so this call does not add the
        // view to any hierarchy.
        binding = ViewVideoPlayerBinding.inflate(LayoutInflater.from(context), null, false)
    }

    fun start(data: ThemeData) {
        // Stored before the empty-URL check, so isPlaying(data) can match data whose URL was empty
        // even though nothing played.
        this.data = data
        var videoUrl = data.videoUrl
        if (TextUtils.isEmpty(videoUrl)) {
            return
        }
        requestAudioFocus()

        // A job that has not started yet is dropped, so rapid calls leave only the newest setup to
        // run.
        startJob?.cancel()
        startJob = GlobalScope.launch(playerDispatcher) {
            videoUrl = VideoCacheHelper.getProxyUrl(videoUrl)
            // The current surface is set again right after reset, the same pair of steps that
            // reset() uses.
            player.reset()
            player.setSurface(mSurface)
            setIsMute(VideoItemView.isMute)
            try {
                player.setVideoSource(videoUrl)
                player.playVideo()
                // The coroutine runs on an IO thread, so the visibility change is posted to the
                // view's UI thread.
                binding.ivPlay.post { binding.ivPlay.visibility = GONE }
            } catch (e: Exception) {
                e.printStackTrace()
                onLoadCompleteListener()
            }

        }

    }

    /**
     * Works like start(data), and also stores position for the buffering and rendering callbacks.
     */
    fun start(data: ThemeData, position: Int) {
        this.data = data
        this.position = position
        var videoUrl = data.videoUrl
        if (videoUrl.isEmpty()) {
            return
        }
        requestAudioFocus()

        startJob?.cancel()
        startJob = GlobalScope.launch(playerDispatcher) {
            videoUrl = VideoCacheHelper.getProxyUrl(videoUrl)
            player.reset()
            player.setSurface(mSurface)
            setIsMute(VideoItemView.isMute)
            try {
                player.setVideoSource(videoUrl)
                player.playVideo()
                binding.ivPlay.post { binding.ivPlay.visibility = GONE }
            } catch (e: Exception) {
                e.printStackTrace()
                onLoadCompleteListener()
            }
        }
    }

    /**
     * ArrayList keeps duplicates, so a listener added twice is called twice for each event.
     */
    fun addOnVideoStateListener(listener: OnVideoStateListener) {
        this.mOnVideoStateListeners.add(listener)
    }

    fun removeAllVideoStateListener() {
        this.mOnVideoStateListeners.clear()
    }

    fun removeVideoStateListener(listener: OnVideoStateListener) {
        // Removes only the first matching entry.
        this.mOnVideoStateListeners.remove(listener)
    }

    /**
     * Sets the flags even when nothing is playing. The play icon and its animation appear only if
     * the player was actually paused, and listeners are not notified here, unlike pause().
     */
    fun pause(isUserPause: Boolean) {
        this.isUserPause = isUserPause
        this.isPause = true
        if (player.isPlaying()) {
            player.pause()
            binding.ivPlay.visibility = VISIBLE
            mPlayBtnAnimator.start()
        }
    }

    fun reset() {
        player.reset()
        player.setSurface(mSurface)
    }

    fun setLoadCompleteListener(preparedListener: Runnable) {
        this.loadCompleteListener = preparedListener
    }

    fun setLoadCompleteListener(preparedListener: Runnable, coverImg: ImageView) {
        this.loadCompleteListener = preparedListener
    }

    fun setIsMute(isMute: Boolean) {
        // Volume 0 on both channels mutes; otherwise both channels go to full volume, 1.
        if (isMute) {
            player.setVolume(0F, 0F)
        } else {
            player.setVolume(1F, 1F)
        }
    }

    fun isPlaying(): Boolean {
        // False until some start call has stored data.
        return if (data == null) {
            false
        } else {
            player.isPlaying()
        }
    }

    fun isPlaying(themeData: ThemeData): Boolean {
        if (data == null) {
            return false
        }
        // Relies on ThemeData equality, so only the item last passed to start counts as playing.
        return themeData == data && player.isPlaying()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    /**
     * Ignores isUserPause and notifies listeners even if the player was not playing.
     */
    fun onPause() {
        isPause = true
        notifyPause()
        player.pause()
    }

    fun onResume() {
        // A user pause blocks this resume. If not playing, it notifies listeners, resumes, applies
        // mute and focus again, and hides the icon.
        if (this.isUserPause) {
            return
        }
        isPause = false
        if (!player.isPlaying()) {
            notifyResume()
            player.resume()
            setIsMute(VideoItemView.isMute)
            requestAudioFocus()
            binding.ivPlay.visibility = GONE
        }
    }

    fun onResume(isCancelUserPause: Boolean) {
        // onResume(true) clears the user pause and resumes; onResume(false) sets isUserPause, so
        // the onResume below returns at once.
        this.isUserPause = !isCancelUserPause
        onResume()
    }

    private fun notifyResume() {
        this.mOnVideoStateListeners.forEach {
            it.onUserResume()
        }
    }

    fun pause() {
        // Notifies listeners and pauses only when the player is actually playing.
        if (this.isUserPause) return
        isPause = true
        if (player.isPlaying()) {
            notifyPause()
            player.pause()
        }
    }

    fun forcePause() {
        // Changes no flags and notifies no one, so a later prepared callback does not pause again
        // because of it.
        player.pause()
    }

    /**
     * 按照视频高宽比率，更新TextureView的变换矩阵，使视频等比缩放铺满
     */
    private fun updateTextureViewSize(mVideoWidth: Double, mVideoHeight: Double) {
        val surfaceWidth = binding.textureView.width
        val surfaceHeight = binding.textureView.height
        // Integer division, so an odd size puts the pivot half a pixel off centre.
        val px = surfaceWidth / 2
        val py = surfaceHeight / 2
        val matrix = Matrix()
        val sx = surfaceWidth.toFloat() * 1.0f / mVideoWidth
        val sy = surfaceHeight.toFloat() * 1.0f / mVideoHeight
        // For a 1080x1920 view showing a 1920x1080 video: sx=0.5625, sy≈1.778, max≈1.778, giving
        // scaleX≈3.16 and scaleY=1. The width is stretched back to the video's ratio about the
        // centre, and the overflow is cut off.
        var max = Math.max(sx, sy)
        val scaleX = max / sx //屏幕X轴放大或缩小的倍数
        val scaleY = max / sy //屏幕Y轴放大或缩小的倍数
        matrix.setScale(scaleX.toFloat(), scaleY.toFloat(), px.toFloat(), py.toFloat())
        binding.textureView.setTransform(matrix)
    }

    private fun notifyPause() {
        this.mOnVideoStateListeners.forEach {
            it.onUserPause()
        }
    }

    /**
     * Only the three buffering and rendering callbacks must be implemented; the pause and resume
     * callbacks default to doing nothing.
     */
    interface OnVideoStateListener {
        fun onBufferingStart(position: Int)
        fun onBufferingEnd(position: Int)
        fun onRenderingStart(position: Int)
        fun onUserPause() {}
        fun onUserResume() {}
    }

    interface OnVideoPrepared {
        fun onPrepared()
    }

    val duration: Long
        get() {
            // Delegates to the player on each read, with no caching.
            return player.getDuration()
        }


}
