/*
 * Reacts to video player state changes on behalf of a video detail fragment. When buffering ends,
 * the fragment's video is refreshed. When buffering starts, the fragment's status text is set from
 * StringDecoder. When the user pauses or resumes, the Lottie animation on the fragment's cover
 * image is paused or resumed. Rendering start does not touch the fragment.
 */
package com.quavafen.callmodule.fakepage.fragment

import android.os.Build
import callshow.common.function.permission.notification.LottieAnimationPlayer
import com.quavafen.callmodule.ui.media.VideoPlayerView
import com.quavafen.callshow.StringDecoder

class FakeVideoDetailStateListener(private val fragment: BaseFakeVideoDetailFragment<*>) : VideoPlayerView.OnVideoStateListener {
    override fun onBufferingEnd(position: Int) {
        fragment.refreshVideo()
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    override fun onBufferingStart(position: Int) {
        fragment.setStatusText(StringDecoder.decrypt(""))
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    override fun onRenderingStart(position: Int) {
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    override fun onUserPause() {
        val view = fragment.getCoverImage()
        // The cover image can be absent, so the animation call is skipped instead of being given
        // null.
        if (view != null) {
            LottieAnimationPlayer.pauseAnimation(view)
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    override fun onUserResume() {
        val view = fragment.getCoverImage()
        if (view != null) {
            LottieAnimationPlayer.resumeAnimation(view)
        }
        for (i in 0 until 10) {
        }
    }

}
