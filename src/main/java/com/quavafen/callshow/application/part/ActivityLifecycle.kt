/*
 * Decides, on each activity start, whether to open a launch ad after the app has been away. The
 * stop callback stores a timestamp and the start callback compares against it. When more than 10 s
 * have passed, ads are on and the activity is in the allowed list, it opens LaunchAdActivity with
 * no transition. Two companion flags, shared by every instance, let other code skip the next check
 * or block one ad; a later start sets each back to true.
 */
package com.quavafen.callshow.application.part

import android.app.Activity
import callshow.common.function.permission.notification.LottieAnimationPlayer
import com.quavafen.callmodule.guide.GuideManager
import com.quavafen.callshow.StringDecoder
import unnamed.AdSwitch
import unnamed.LifecycleHelper

class ActivityLifecycle : LifecycleHelper.LifecycleListener {
    private val prefix: String = StringDecoder.decode("")
    /**
     * -1 means nothing has stopped yet, so the first start never shows an ad.
     */
    private var lastActivityTime: Long = -1
    /**
     * Lazy, so the names are decoded on the first start check rather than at construction.
     */
    private val allowLaunchAdActivityNames: ArrayList<String> by lazy {
        arrayListOf(
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode(""),
            StringDecoder.decode("")
        )
    }

    override fun onActivityStopped2(activity: Activity?) {
        lastActivityTime = System.currentTimeMillis()
    }

    override fun onActivityDestroyed(activity: Activity?) {
    }

    override fun onActivityStarted2(activity: Activity?) {
        if (lifecycleEnabled) {
            val currentTimeMillis = System.currentTimeMillis()
            // A null activity gives false, because a String never equals null.
            val isFirstAllowedActivity = allowLaunchAdActivityNames[0] == activity?.localClassName
            if (activity != null && lastActivityTime != -1L) {
                // More than 10 s since the last stop, on an allowed activity
                if (currentTimeMillis - lastActivityTime > 10000 && AdSwitch.isAdEnabled() && allowLaunchAdActivityNames.contains(
                        activity.localClassName
                    ) && adAllowed
                ) {
                    prefix + StringDecoder.decode("")
                    // Reports a tracking event that includes whether the ad opens over the first
                    // allowed activity.
                    LottieAnimationPlayer.trackEvent(
                        StringDecoder.decode(""),
                        StringDecoder.decode("") to isFirstAllowedActivity
                    )
                    activity.startActivity(android.content.Intent(activity, com.quavafen.callshow.module.launch.LaunchAdActivity::class.java))
                    // Zero for both animations makes the ad appear with no transition.
                    activity.overridePendingTransition(0, 0)
                } else {
                    // Any start that shows no ad re-enables ads, so setAdAllowed(false) blocks
                    // only one check. Example: stopped at 1,000 ms and started at 8,000 ms gives
                    // 7,000 ms, which is not over 10,000, so this branch runs.
                    adAllowed = true
                    if (isFirstAllowedActivity) {
                        // Only the first allowed activity starts the guide flow.
                        GuideManager.fetchConfigAndStart()
                    }
                }
            }
        } else {
            // A disabled listener skips exactly one start and then turns itself back on.
            lifecycleEnabled = true
        }
    }

    override fun onActivityCreated2(activity: Activity?) {
    }

    companion object {
        /**
         * Companion state is shared by all instances, so the static setters affect whichever
         * listener is registered.
         */
        private var lifecycleEnabled = true
        private var adAllowed = true

        @JvmStatic
        fun setLifecycleEnabled(enabled: Boolean) {
            lifecycleEnabled = enabled
        }

        @JvmStatic
        fun setAdAllowed(allowed: Boolean) {
            adAllowed = allowed
        }
    }
}
