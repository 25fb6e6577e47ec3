/*
 * Defines the contract for a video player that callers drive through play, pause, resume, reset,
 * stop and release, along with the state that subclasses share. The base class only stores what
 * its setters receive: a source path, pause and can-play flags, and one listener of each kind.
 * Subclasses read these and invoke the listeners when their engine reports events. Each setter
 * replaces any earlier value, so registering twice keeps only the last listener, and the source
 * must be set before playVideo reads it.
 */
package com.quavafen.callmodule.ui.media

import android.view.Surface
import android.view.SurfaceHolder

abstract class BaseVideoPlayer {

    /**
     * Subclasses report readiness here; IjkVideoPlayer returns bCanPlay.
     */
    abstract fun canPlay(): Boolean

    /**
     * 获取当前播放的位置
     */
    abstract fun getCurrentPosition(): Long

    /**
     * 获取视频长度
     */
    abstract fun getDuration(): Long

    /**
     * 是否正在播放
     */
    abstract fun isPlaying(): Boolean

    abstract fun pause()

    /**
     * 播放视频
     */
    abstract fun playVideo()

    abstract fun release()

    abstract fun reset()

    abstract fun resume()

    abstract fun setDisplay(holder: SurfaceHolder)

    /**
     * Accepts null, which subclasses pass on to their engine.
     */
    abstract fun setSurface(surface: Surface?)

    abstract fun setVolume(left: Float,right:Float)

    abstract fun stopVideo()


    /**
     * Overwrites any listener set before, so each player holds at most one completion listener.
     */
    open fun setOnVideoCompleteListener(videoCompleteListener: OnVideoCompleteListener) {
        this.mOnVideoCompleteListener = videoCompleteListener
    }

    open fun setOnVideoPreparedListener(videoPreparedListener: OnVideoPreparedListener) {
        this.mOnVideoPreparedListener = videoPreparedListener
    }

    open fun setOnVideoSizeChangedListener(videoSizeChangedListener: OnVideoSizeChangedListener) {
        this.mOnVideoSizeChangedListener = videoSizeChangedListener
    }

    open fun setOnVideoStateListener(videoStateListener: OnVideoStateListener) {
        this.mOnVideoStateListener = videoStateListener
    }

    /**
     * Only stores the path; nothing is loaded until a subclass's playVideo reads it.
     */
    open fun setVideoSource(path: String) {
        this.mVideoSource = path
    }

    /**
     * 标记是否可以播放视频
     */
    protected var bCanPlay = false

    /**
     * 标记是否暂停了视频播放
     */
    protected var bPause = false

    /**
     * 视频地址
     */
    protected var mVideoSource = ""

    /**
     * 监听视频播放状态的接口
     */
    protected var mOnVideoStateListener: OnVideoStateListener? = null

    /**
     * 视频播放完成时触发的接口
     */
    protected var mOnVideoCompleteListener: OnVideoCompleteListener? = null

    /**
     * 视频加载完成时触发的接口
     */
    protected var mOnVideoPreparedListener: OnVideoPreparedListener? = null

    /**
     * 视频尺寸变化时触发的接口
     */
    protected var mOnVideoSizeChangedListener: OnVideoSizeChangedListener? = null


    /**
     *
     * 使用播放器播放视频时的状态监听
     */
    interface OnVideoStateListener {
        /**
         * 视频缓冲开始
         */
        fun onBufferingStart()

        /**
         * 视频缓冲结束
         */
        fun onBufferingEnd()

        /**
         * 播放器开始渲染视频画面
         */
        fun onRenderingStart()
    }

    /**
     * Declared as a fun interface, so Kotlin callers can pass a lambda; the other three listener
     * interfaces need an object expression.
     */
    fun interface OnVideoCompleteListener {
        /**
         * 视频播放完成
         */
        fun onCompletion()
    }

    interface OnVideoPreparedListener {
        /**
         * 视频加载完成
         */
        fun onPrepared()
    }

    interface OnVideoSizeChangedListener {

        /**
         * 视频尺寸变化
         */
        fun onVideoSizeChanged(width: Int, height: Int)
    }

}
