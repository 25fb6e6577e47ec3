/*
 * Loads and shows two ads, one for tab switches and one for the back press, each through an
 * AdWorker built by createAdWorker with its own listener. Each path loads at most once per
 * process, because the companion flags are shared by all instances and are never set back to true
 * here. An ad is loaded and shown only while AdSwitch.isAdEnabled() holds, and shown only if the
 * activity is still alive. When the back-press ad fails or closes, the code falls through to
 * showFirstTimeNotification. onCleared destroys whichever workers exist.
 */
package com.quavafen.callshow.main.ad

import android.app.Activity
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import com.blankj.utilcode.util.LogUtils
import com.escalate.enmity.R
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.AdEventListener
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.bean.ErrorInfo
import com.xm.ark.base.common.ad.SceneAdRequest
import com.obraren.tool.utils.MmkvStore
import callshow.common.function.permission.notification.LottieAnimationPlayer
import unnamed.createAdWorker
import unnamed.AdSwitch

class MainAdViewModel(application: Application) : AndroidViewModel(application) {

    private var adWorker: AdWorker? = null
    private var backPressAdWorker: AdWorker? = null

    companion object {
        /**
         * These live in the companion, so they are shared by every instance. After the first call
         * sets one to false, every later call to that method returns at once.
         */
        private var adLoadAllowed = true
        private var flowLoadAllowed = true

        /** 在给定页面加载切换 tab 的插屏（供 ARouter 的 AppProvider 调用） */
        fun loadAd(activity: Activity) {
            MainAdViewModel(activity.application).loadAd(activity)
        }

        /** 记录从快捷方式进入主页（日志） */
        @JvmStatic
        fun logCallPage(fromShortcut: Boolean) {
            LogUtils.i(StringDecoder.decode("") + fromShortcut)
        }

        fun showFirstTimeNotification(activity: Activity) {
            // A missing key defaults to true, meaning not yet shown. The key is written false
            // before the animation starts, so several callbacks for one ad (for example onAdFailed
            // and then onAdClosed) play it only once.
            val showedTimeNotification =
                MmkvStore.getBooleanOr(StringDecoder.decode(""), true)
            if (showedTimeNotification) {
                MmkvStore.putBoolean(StringDecoder.decode(""), false)
                LottieAnimationPlayer.start(
                    StringDecoder.decode(""),
                    StringDecoder.decode("") to 1
                )
                activity.overridePendingTransition(R.anim.sdog, 0)
            }
        }
    }

    fun loadAd(activity: Activity) {
        if (!adLoadAllowed) {
            return
        }
        // The flag is cleared before the AdSwitch check, so a call made while ads are disabled
        // still uses up the single attempt.
        adLoadAllowed = false
        adWorker = createAdWorker(
            activity,
            SceneAdRequest(StringDecoder.decode("")),
            null,
            object : AdEventListener() {
                override fun onAdLoaded() {
                    adWorker?.let {
                        // This is checked again because the load finishes later: ads may have been
                        // switched off, or the activity closed, in the meantime.
                        if (AdSwitch.isAdEnabled() && !activity.isDestroyed && !activity.isFinishing) {
                            it.show(activity)
                        }
                    }
                }

            })
        adWorker?.let {
            if (AdSwitch.isAdEnabled()) {
                it.load()
            }
        }
    }

    fun loadBackPressAd(activity: Activity) {
        if (!flowLoadAllowed) {
            return
        }
        flowLoadAllowed = false
        backPressAdWorker = createAdWorker(
            activity,
            SceneAdRequest(StringDecoder.decode("")),
            null,
            object : AdEventListener() {
                override fun onAdLoaded() {
                    backPressAdWorker?.let {
                        if (AdSwitch.isAdEnabled() && !activity.isDestroyed && !activity.isFinishing) {
                            it.show(activity)
                        }
                    }
                }

                // Each failure callback and onAdClosed all end in the same first-time
                // notification.
                override fun onAdFailed(msg: String?) {
                    showFirstTimeNotification(activity)
                }

                override fun onAdShowFailed(errorInfo: ErrorInfo?) {
                    showFirstTimeNotification(activity)
                }

                override fun onAdShowFailed() {
                    showFirstTimeNotification(activity)
                }

                override fun onAdClosed() {
                    showFirstTimeNotification(activity)
                }
            })
        backPressAdWorker?.let {
            if (AdSwitch.isAdEnabled()) {
                it.load()
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        adWorker?.destroy()
        backPressAdWorker?.destroy()
    }
}
