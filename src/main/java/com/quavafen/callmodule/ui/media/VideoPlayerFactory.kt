/*
 * Builds BaseVideoPlayer instances. Both methods construct an IjkVideoPlayer from the given
 * Context, so neither one ever returns NativeVideoPlayer.
 */
package com.quavafen.callmodule.ui.media

import android.content.Context

/**
 * <p>视频播放器工厂类</p>
 */

object VideoPlayerFactory {

    /**
     * 创建一个默认播放器
     */
    fun createDefaultVideoPlayer(context: Context): BaseVideoPlayer {

        val ijkVideoPlayer = IjkVideoPlayer(context)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }

        return ijkVideoPlayer
    }

    /**
     * 创建播放器，目前只支持 Ijkplayer
     * @param context 上下文
     */
    fun createVideoPlayer(context: Context): BaseVideoPlayer {

        // Each call creates a separate player, so two calls give two independent instances.
        val ijkVideoPlayer = IjkVideoPlayer(context)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }

        return ijkVideoPlayer
    }
}
