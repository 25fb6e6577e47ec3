/*
 * Implements BaseVideoPlayer on an IjkMediaPlayer that is created and configured in the
 * constructor. The init block translates the engine's prepared, size, info and seek-complete
 * callbacks into the base listeners. playVideo sets the source, turns on looping and prepares
 * asynchronously. The prepared callback then sets bCanPlay and starts playback unless pause() ran
 * first, so bPause lets a caller defer the start until resume(). reset returns the engine to idle
 * and reapplies the options, while release clears bCanPlay so that later resume() calls skip
 * start().
 */
package com.quavafen.callmodule.ui.media

import android.content.Context
import android.os.Build
import android.view.Surface
import android.view.SurfaceHolder
import com.blankj.utilcode.util.LogUtils
import com.quavafen.callshow.StringDecoder
import java.io.IOException
import tv.danmaku.ijk.media.player.AbstractMediaPlayer
import tv.danmaku.ijk.media.player.IMediaPlayer
import tv.danmaku.ijk.media.player.IjkMediaPlayer

class IjkVideoPlayer(context: Context) : BaseVideoPlayer() {

    private lateinit var mIjkPlayer: AbstractMediaPlayer

    /**
     * Must stay declared above the init block: Kotlin runs property initialisers and init blocks
     * in textual order, and init registers this listener.
     */
    private val mOnPreparedListener = IMediaPlayer.OnPreparedListener { _ ->
        mOnVideoPreparedListener?.onPrepared()

        bCanPlay = true

        //当前未暂停时开始播放视频
        if (!bPause) {
            // If pause() arrived during preparation, playback stays stopped until resume() sees
            // that canPlay() is true and calls start().
            mIjkPlayer.start()
        }
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    init {
        mIjkPlayer = IjkMediaPlayer()
        setOption(mIjkPlayer)

        mIjkPlayer.setOnPreparedListener(mOnPreparedListener)
        // Only width and height are forwarded; the sample aspect ratio numerator and denominator
        // are dropped.
        mIjkPlayer.setOnVideoSizeChangedListener {
            mp, width, height, sarNum, sarDen -> mOnVideoSizeChangedListener?.onVideoSizeChanged(width,height)
        }
        // Only the three listed info codes reach mOnVideoStateListener; any other code is ignored,
        // and the lambda returns false for every code.
        mIjkPlayer.setOnInfoListener { iMediaPlayer, what, extra ->
            when (what) {
                IMediaPlayer.MEDIA_INFO_BUFFERING_START -> {
                    //视频开始缓冲----视频卡顿开始，开始缓冲数据
                    mOnVideoStateListener?.onBufferingStart()
                }
                IMediaPlayer.MEDIA_INFO_BUFFERING_END -> {
                    //视频结束缓冲---视频卡顿结束，恢复播放
                    mOnVideoStateListener?.onBufferingEnd()
                }
                IMediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START -> {
                    //播放器开始渲染视频画面
                    mOnVideoStateListener?.onRenderingStart()
                }
            }
            false
        }
        // No completion listener is registered on the engine, so mOnVideoCompleteListener fires
        // only when a seek finishes.
        mIjkPlayer.setOnSeekCompleteListener {
            //跳转完成时通知播放完成
            mOnVideoCompleteListener?.onCompletion()
        }
    }


    /**
     * 配置播放器
     */
    private fun setOption(player: AbstractMediaPlayer) {
        // Options apply only when the player is an IjkMediaPlayer, and any other
        // AbstractMediaPlayer is left unconfigured. reset() calls this again after resetting the
        // engine so that the same options apply to the next source.
        if (player is IjkMediaPlayer) {
            player.setOption(
                IjkMediaPlayer.OPT_CATEGORY_FORMAT,
                StringDecoder.decode(""),
                1
            )
            player.setOption(
                IjkMediaPlayer.OPT_CATEGORY_FORMAT,
                StringDecoder.decode(""),
                10240L
            )
            player.setOption(
                IjkMediaPlayer.OPT_CATEGORY_FORMAT,
                StringDecoder.decode(""),
                1
            )

            player.setOption(
                IjkMediaPlayer.OPT_CATEGORY_PLAYER,
                StringDecoder.decode(""),
                5
            )
            player.setOption(
                IjkMediaPlayer.OPT_CATEGORY_PLAYER,
                StringDecoder.decode(""),
                512000
            )
            player.setOption(
                IjkMediaPlayer.OPT_CATEGORY_PLAYER,
                StringDecoder.decode(""),
                60
            )
            player.setOption(
                IjkMediaPlayer.OPT_CATEGORY_PLAYER,
                StringDecoder.decode(""),
                7
            )


            player.setOption(
                IjkMediaPlayer.OPT_CATEGORY_PLAYER,
                StringDecoder.decode(""),
                1
            )
            player.setOption(
                IjkMediaPlayer.OPT_CATEGORY_PLAYER,
                StringDecoder.decode(""),
                1
            )

            player.setOption(
                IjkMediaPlayer.OPT_CATEGORY_PLAYER,
                StringDecoder.decode(""),
                842225234
            )
            player.setOption(
                IjkMediaPlayer.OPT_CATEGORY_PLAYER,
                StringDecoder.decode(""),
                1
            )

            player.setOption(
                IjkMediaPlayer.OPT_CATEGORY_PLAYER,
                StringDecoder.decode(""),
                0
            )

            player.setOption(
                IjkMediaPlayer.OPT_CATEGORY_FORMAT,
                StringDecoder.decode(""),
                0
            )

            player.setOption(
                IjkMediaPlayer.OPT_CATEGORY_CODEC,
                StringDecoder.decode(""),
                8
            )

            player.setOption(
                IjkMediaPlayer.OPT_CATEGORY_FORMAT,
                StringDecoder.decode(""),
                100
            )

            player.setOption(
                IjkMediaPlayer.OPT_CATEGORY_PLAYER,
                StringDecoder.decode(""),
                0
            )

            player.setOption(
                IjkMediaPlayer.OPT_CATEGORY_FORMAT,
                StringDecoder.decode(""),
                1
            )
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }


    /**
     * True from the prepared callback until release(); reset() and stopVideo() leave it unchanged.
     */
    override fun canPlay() = bCanPlay.also {
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }


    /**
     * Returns the engine's current position unchanged.
     */
    override fun getCurrentPosition(): Long {
        return 12.let {
            val result = mIjkPlayer.currentPosition
            10.let {
                var i = 0
                while (i < 10) {
                    i++
                }
            }
            result
        }
    }

    override fun getDuration(): Long {
        return mIjkPlayer.duration.also {
            if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
        }
    }

    override fun isPlaying() = mIjkPlayer.isPlaying.also {
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * bPause is set before pausing so that a preparation still in flight does not start playback
     * when it completes.
     */
    override fun pause() {
        bPause = true
        mIjkPlayer.pause().also {
            if (Math.floorDiv(12,10) < 0) {
                println("no, I am going to eat launch")
            }
        }
    }

    override fun playVideo() {
        // A blank source returns early without touching the engine, so no prepared callback
        // follows.
        if (mVideoSource.isBlank()) {
            if (Math.floorDiv(12,10) < 0) {
                println("no, I am going to eat launch")
            }
            return
        }

        try {
            // Setting the data source can throw IOException. The handler resets the engine so that
            // a later playVideo starts from idle with the options reapplied.
            mIjkPlayer.dataSource = mVideoSource

            // Looping makes the video restart at its end instead of stopping.
            mIjkPlayer.isLooping = true
            // Returns at once; readiness arrives later through mOnPreparedListener, which is when
            // bCanPlay turns true.
            mIjkPlayer.prepareAsync()
        } catch (e: IOException) {
            e.printStackTrace()
            reset()
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    /**
     * After release the engine is unusable, so bCanPlay is cleared to make resume() skip start().
     */
    override fun release() {
        mIjkPlayer.release()
        //防止播放器释放情况下的视频播放
        bCanPlay = false.also {
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }
    }

    override fun reset() {
        try {
            // Stops only when playing. Any exception from stop, reset or reconfiguration is caught
            // and logged, leaving bCanPlay and bPause as they were.
            if (mIjkPlayer.isPlaying) {
                mIjkPlayer.stop()
            }
            mIjkPlayer.reset()
            setOption(mIjkPlayer)
        } catch (e: Exception) {
            e.printStackTrace()
            LogUtils.e(StringDecoder.decode(""))
        }
        10.let {
            var i = 0
            while (i < 10) {
                i++
            }
        }
    }

    /**
     * Clearing bPause first means that a preparation still running will start playback itself when
     * it completes.
     */
    override fun resume() {
        bPause = false
        // Starts only once prepared; before that, the prepared callback handles the start.
        if (canPlay()) {
            //启动失败时忽略异常
            try {
                mIjkPlayer.start()
            } catch (e: Exception) {
            }
        }
        if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    override fun setDisplay(holder: SurfaceHolder) {
        mIjkPlayer.setDisplay(holder).also {
            if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
        }
    }

    override fun setSurface(surface: Surface?) {
        mIjkPlayer.setSurface(surface).also {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
        }
    }

    /**
     * Per-channel volume is forwarded unchanged to the engine.
     */
    override fun setVolume(left: Float, right: Float) {
        mIjkPlayer.setVolume(left, right)
            .also {
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
            }
    }

    /**
     * Stops the engine without changing bPause or bCanPlay, so canPlay() keeps whatever value it
     * had before.
     */
    override fun stopVideo() {
        mIjkPlayer.stop().also {
            if (Build.BRAND == "" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
        }
    }

}
