/*
 * Clears any progress shown on the status button through refreshVideo, then hides the cover image
 * when the fragment provides one.
 */
package com.quavafen.callmodule.fakepage.fragment

import callshow.common.function.permission.notification.LottieAnimationPlayer

class HideCoverRunnable(val fragment: BaseFakeVideoDetailFragment<*>) : Runnable {

    override fun run() {
        val b = BaseFakeVideoDetailFragment.unusedFlag
        fragment.refreshVideo()
        fragment.getCoverImage()?.let {
            LottieAnimationPlayer.hide(it)
        }
    }
}
