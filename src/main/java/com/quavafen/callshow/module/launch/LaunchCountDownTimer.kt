/*
 * Counts down the launch screen: each tick advances the activity's shared tickCount and shows it
 * on the activity's progress bar, and the end hands control to the activity's finishLaunch.
 */
package com.quavafen.callshow.module.launch

import android.os.CountDownTimer
import android.widget.ProgressBar
import com.quavafen.callshow.StringDecoder

/**
 * 启动页倒计时器
 */
class LaunchCountDownTimer(
    millisInFuture: Long,
    countDownInterval: Long,
    private val activity: LaunchActivity,
    private val maxTicks: Int
) : CountDownTimer(millisInFuture, countDownInterval) {

    override fun onTick(millisUntilFinished: Long) {
        if (activity.isDestroyed) return
        activity.tickCount += 1
        // The clamp keeps the bar at or below maxTicks; with maxTicks 5, a sixth tick still leaves
        // tickCount at 5.
        if (activity.tickCount > maxTicks) {
            activity.tickCount = maxTicks
        }
        val bar: ProgressBar? = activity.getProgressBar()
        bar?.setProgress(activity.tickCount)
    }

    override fun onFinish() {
        activity.finishLaunch()
        StringDecoder.decode("")
    }
}
