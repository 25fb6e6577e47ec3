/*
 * Reacts to activities stopping. The main screen reports its current tab. The launch screens send
 * a tracking event whose middle argument depends on a first-launch flag kept in MmkvStore, and
 * then clear that flag. The companion reads and clears the flag.
 */
package com.quavafen.callshow.application.part

import android.app.Activity
import com.quavafen.callshow.StringDecoder
import com.quavafen.callshow.main.MainActivity
import com.quavafen.callshow.module.launch.LaunchActivity
import com.quavafen.callshow.module.launch.LaunchAdActivity
import com.obraren.tool.utils.MmkvStore
import unnamed.EventTracker
import unnamed.LifecycleHelper

class ActivityLifecycleObserver : LifecycleHelper.LifecycleListener {

    override fun onActivityCreated2(
        activity: Activity?
    ) {
    }

    override fun onActivityStarted2(
        activity: Activity?
    ) {
    }

    override fun onActivityDestroyed(activity: Activity?) {}

    override fun onActivityStopped2(
        activity: Activity?
    ) {
        // No else branch, so stops of any other activity type do nothing.
        when (activity) {
            is MainActivity -> activity.reportCurrentTab()
            is LaunchActivity, is LaunchAdActivity -> {
                // The event is built before the flag is cleared, so the stop that clears it still
                // takes the first-launch branch.
                EventTracker.trackEvent(
                        StringDecoder.decode(""),
                        if (isFirstLaunch()) StringDecoder.decode("") else StringDecoder.decode(""),
                        StringDecoder.decode("")
                    )
                if (isFirstLaunch()) markFirstLaunchDone()
            }
        }
    }

    companion object {
        @JvmStatic
        fun isFirstLaunch(): Boolean {
            // A missing entry yields true, so a fresh install counts as a first launch until
            // markFirstLaunchDone runs.
            return MmkvStore.getBooleanOr(StringDecoder.decode(""), true)
        }

        /** 启动页是否处于首次展示（尚未进入过主页） */
        @JvmStatic
        fun onDayShow(): Boolean = isFirstLaunch()

        @JvmStatic
        fun markFirstLaunchDone() {
            MmkvStore.putBoolean(StringDecoder.decode(""), false)
        }
    }
}
