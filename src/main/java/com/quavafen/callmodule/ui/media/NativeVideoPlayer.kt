/*
 * Wraps android.media.MediaPlayer as a BaseVideoPlayer by turning each public control call into a
 * message code that MediaHandler acts on. playVideo loads mVideoSource and starts asynchronous
 * preparation. The prepared listener then sets bCanPlay and, unless bPause is set, queues START.
 * Completion queues REPLAY, so the video loops from position zero. bCanPlay and bPause are shared
 * between the public calls, the listeners and the handler: RELEASE and RESET clear bCanPlay, which
 * gates START and isPlaying.
 */
package com.quavafen.callmodule.ui.media

import android.media.MediaPlayer
import android.os.Build
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.text.TextUtils
import android.view.Surface
import android.view.SurfaceHolder

import com.quavafen.callshow.StringDecoder

class NativeVideoPlayer : BaseVideoPlayer {

    companion object {
        /**
         * Message codes for MediaHandler; each is a distinct bit value, but handleMessage compares
         * them by equality, so each message runs exactly one command.
         */
        private const val PLAY = 0x02
        private const val STOP = 0x04
        private const val START = 0x08
        private const val PAUSE = 0x10
        private const val RELEASE = 0x20
        private const val REPLAY = 0x40
        private const val RESET = 0x80
    }

    constructor() : super() {
        val threadName = StringDecoder.decode("")
        mHandlerThread = HandlerThread(threadName)
        mHandlerThread?.start()
        val looper = Looper.getMainLooper()
        // The handler is bound to the main looper, so every queued command, and the MediaPlayer
        // calls it makes, runs on the main thread.
        mHandler = MediaHandler(looper)
        mMediaPlayer = MediaPlayer()
        // Listeners are attached before any data source is set, so the prepared, completion and
        // error callbacks are in place when PLAY calls prepareAsync.
        mMediaPlayer?.setOnPreparedListener(mPreparedListener)
        mMediaPlayer?.setOnCompletionListener(mCompletedListener)
        mMediaPlayer?.setOnErrorListener(mErrorListener)
        mMediaPlayer?.setOnVideoSizeChangedListener({ _, width, height ->
            if (mOnVideoSizeChangedListener != null) {
                mOnVideoSizeChangedListener!!.onVideoSizeChanged(width, height)
            }
        })
        // Rendering start, buffering start and buffering end are forwarded to
        // mOnVideoStateListener when it is set, and any other info code is ignored; returning
        // false reports the info as not handled.
        mMediaPlayer?.setOnInfoListener({ _, what, _ ->
            if (what == MediaPlayer.MEDIA_INFO_VIDEO_RENDERING_START) {
                if (mOnVideoStateListener != null) {
                    mOnVideoStateListener!!.onRenderingStart()
                }
            } else if (what != MediaPlayer.MEDIA_INFO_BUFFERING_START) {
                if (what == MediaPlayer.MEDIA_INFO_BUFFERING_END && mOnVideoStateListener != null) {
                    mOnVideoStateListener!!.onBufferingEnd()
                }
            } else if (mOnVideoStateListener != null) {
                mOnVideoStateListener!!.onBufferingStart()
            }
            false
        })
    }

    override fun getCurrentPosition(): Long {
            if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
            return 0L
        }

    override fun getDuration(): Long {
            // MediaPlayer reports duration in milliseconds as an Int, widened here to Long, and 0
            // is returned when there is no player.
            val length = mMediaPlayer?.duration?.toLong() ?: 0L
            if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
            return length
        }

    override fun isPlaying(): Boolean {
            var playing = false
            // The player is queried only after preparation, and any exception thrown by
            // MediaPlayer leaves the result false.
            if (mMediaPlayer != null && canPlay()) {
                try {
                    playing = mMediaPlayer?.isPlaying ?: false
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return playing
        }

    /**
     * Commands run in the order they were posted, so pause() followed by resume() pauses and then
     * starts.
     */
    inner class MediaHandler(looper: Looper) : Handler(looper) {

        override fun handleMessage(msg: Message) {
            if (msg.what == PLAY) {
                if (mMediaPlayer != null) {
                    try {
                        // setDataSource needs an idle player; RESET returns the player to idle, so
                        // reset() followed by playVideo() can load a new mVideoSource. Any failure
                        // is printed, and the player stays unprepared.
                        mMediaPlayer?.setDataSource(mVideoSource)
                        mMediaPlayer?.prepareAsync()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }
            } else if (msg.what == STOP) {
                if (mMediaPlayer != null && mMediaPlayer?.isPlaying == true) {
                    mMediaPlayer?.stop()
                }
            } else if (msg.what == START) {
                // A START queued before preparation finishes, for example by resume(), does
                // nothing here; mPreparedListener queues START again once bCanPlay is true.
                if (mMediaPlayer != null && canPlay()) {
                    mMediaPlayer?.start()
                }
            } else if (msg.what == PAUSE) {
                mMediaPlayer?.pause()
            } else if (msg.what == RELEASE) {
                if (mMediaPlayer != null) {
                    mMediaPlayer?.release()
                    // Cleared so that later START and isPlaying calls skip the released player.
                    bCanPlay = false
                }
            } else if (msg.what == REPLAY) {
                if (mMediaPlayer != null) {
                    try {
                        // Rewinds to 0 and restarts after each completion, which makes playback
                        // loop.
                        mMediaPlayer?.seekTo(0)
                        mMediaPlayer?.start()
                    } catch (e: IllegalStateException) {
                        e.printStackTrace()
                    }

                }
            } else if (msg.what == RESET && mMediaPlayer != null) {
                try {
                    // isPlaying checks canPlay first, so an unprepared player goes straight to
                    // reset().
                    if (isPlaying()) {
                        mMediaPlayer?.stop()
                    }

                    mMediaPlayer?.reset()
                } catch (e: Exception) {
                    e.printStackTrace()
                }

                // After a reset the player must go through PLAY and preparation again before START
                // has any effect.
                bCanPlay = false
            }
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }
    }

    /**
     * Runs when prepareAsync finishes. It notifies the prepared listener, marks the player
     * playable, and starts playback unless pause() came first. Example: playVideo() followed by
     * pause() before preparation ends leaves bPause true, so no START is queued until resume().
     */
    private val mPreparedListener = MediaPlayer.OnPreparedListener { _ ->
        if (mOnVideoPreparedListener != null) {
            mOnVideoPreparedListener!!.onPrepared()
        }
        bCanPlay = true
        if (!bPause) {
            mHandler?.sendEmptyMessage(START)
        }


        if (Math.floorDiv(12, 10) < 0)
            println("no, I am going to eat launch")
    }
    private val mCompletedListener = MediaPlayer.OnCompletionListener { _ ->

        mHandler?.sendEmptyMessage(REPLAY)
        if (Build.BRAND != "noah") {
        } else if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }
    private val mErrorListener =
        MediaPlayer.OnErrorListener { _, _, _ ->

            var count = 0
            while (true) {
                if (count >= 10) {
                    return@OnErrorListener false
                }
                count++
            }
            @Suppress("UNREACHABLE_CODE")
            false
        }
    private var mHandlerThread: HandlerThread? = null
    private var mHandler: Handler? = null
    /**
     * Assigned only in the constructor and never set back to null.
     */
    private var mMediaPlayer: MediaPlayer? = null

    override fun canPlay(): Boolean {
        val flag = this.bCanPlay
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }

        return flag
    }

    override fun pause() {
        // Set before PAUSE is queued, so a preparation that completes in between does not
        // auto-start playback.
        bPause = true
        mHandler?.sendEmptyMessage(PAUSE)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    override fun playVideo() {
        // Without a source nothing is queued, so the player stays in its current state.
        if (TextUtils.isEmpty(mVideoSource)) {
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return
        }
        mHandler?.sendEmptyMessage(PLAY)
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    override fun release() {
        mHandler?.sendEmptyMessage(RELEASE)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    override fun reset() {
        mHandler?.sendEmptyMessage(RESET)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    override fun resume() {
        // Cleared so that a later preparation auto-starts; the queued START still needs canPlay to
        // take effect.
        bPause = false
        mHandler?.sendEmptyMessage(START)
        if (Math.floorDiv(12, 10) < 0)
            println("no, I am going to eat launch")
    }

    override fun setDisplay(holder: SurfaceHolder) {
        // Applied directly on the calling thread rather than through the handler, so it takes
        // effect before any queued command.
        mMediaPlayer?.setDisplay(holder)
        for (i in 0..9);
    }

    override fun setSurface(surface: Surface?) {
        mMediaPlayer?.setSurface(surface)


        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    override fun setVolume(left: Float, right: Float) {
        // Uses !! because the player is created in the constructor and no shown code sets it back
        // to null.
        mMediaPlayer!!.setVolume(left, right)


        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    override fun stopVideo() {
        mHandler?.sendEmptyMessage(STOP)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }
}
