/*
 * Holds the ad workers for a theme screen and pairs each with a listener that shows the ad once it
 * has loaded. The scene, interstitial and setting entry points destroy their previous worker
 * before creating a new one, and every entry point calls load only while AdSwitch is enabled. The
 * reward listener and AdCallbackListener share the tipView slot, creating it on show and clearing
 * it on close. AdCallbackListener can also start showSettingInsertAd after an interstitial shows.
 * onCleared destroys every worker.
 */
package com.quavafen.callmodule.vm

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.viewModelScope
import callshow.common.view.RewardVideoAdTipView
import com.blankj.utilcode.util.ActivityUtils
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.AdEventListener
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.bean.ErrorInfo
import com.xm.ark.base.common.ad.SceneAdRequest
import kotlinx.coroutines.launch
import unnamed.AdManager
import unnamed.AdSwitch
import unnamed.createAdWorker

class ThemeShowAdViewModel(application: Application) : AndroidViewModel(application) {

    private var rewardWorker: AdWorker? = null

    private var sceneWorker: AdWorker? = null

    /**
     * Internal so that AdCallbackListener can show it once it has loaded.
     */
    internal var interstitialWorker: AdWorker? = null

    /**
     * Shared by the reward listener and AdCallbackListener; it is set when an ad shows and is
     * hidden and nulled on close and in onCleared.
     */
    @SuppressLint("StaticFieldLeak")
    internal var tipView: RewardVideoAdTipView? = null

    /**
     * 10 000 ms, passed to AdSwitch.delay before the setting interstitial loads.
     */
    private var delayMillis = 1000L * 10

    /**
     * Internal so that SettingAdLoadListener can show it; it is assigned inside the coroutine that
     * showSettingInsertAd launches.
     */
    internal var settingInsertWorker: AdWorker? = null

    /**
     * 按 tabID 加载并展示广告
     * @param activity 展示广告的 Activity
     */
    fun loadRewardAd(tabID: Int, activity: Activity) {
        if (!AdSwitch.isEnabled())
            return
        if (tabID == 0) {
            return
        } else if (tabID == 5 || (tabID - 5) % 10 == 0) {
            rewardWorker = createAdWorker(activity,
                SceneAdRequest(StringDecoder.decode("")),
                null,
                object : AdEventListener() {
                    override fun onAdLoaded() {
                        rewardWorker?.let {
                            if (AdSwitch.isEnabled() && !activity.isDestroyed && !activity.isFinishing) {
                                it.show(activity)
                            }
                        }
                    }

                    override fun onAdClosed() {
                        tipView?.hide()
                        tipView = null
                    }

                    override fun onAdShowed() {
                        tipView = RewardVideoAdTipView(
                            ActivityUtils.getTopActivity(),
                            null,
                            2)
                        tipView?.show(StringDecoder.decode(""),
                            true)
                    }


                }
            )
            rewardWorker?.let {
                if (AdSwitch.isEnabled())
                    it.load()
            }
        }
    }


    fun loadSceneAd(activity: Activity, tabId: Int = 0x03) {
        // May be null. Each terminal event below (either show failure, close or load failure)
        // reports onAdFinished(activity) to it when it is present.
        val adSceneCallback =
            AdManager.getInstance().getSceneCallback()
        sceneWorker?.destroy()
        // tabId 7 selects a different request id argument from every other tab.
        sceneWorker = createAdWorker(activity,
            SceneAdRequest(StringDecoder.decode(if (tabId == 0x07) "" else "")),
            null,
            object : AdEventListener() {
                override fun onAdShowFailed(errorInfo: ErrorInfo?) {
                    adSceneCallback?.onAdFinished(activity)
                }

                override fun onAdShowFailed() {
                    adSceneCallback?.onAdFinished(activity)
                }

                override fun onAdLoaded() {
                    sceneWorker?.let {
                        if (AdSwitch.isEnabled() && !activity.isDestroyed && !activity.isFinishing) {
                            it.show(activity)
                        }
                    }
                }

                override fun onAdClosed() {
                    adSceneCallback?.onAdFinished(activity)
                }

                override fun onAdFailed(msg: String?) {
                    adSceneCallback?.onAdFinished(activity)
                }
            }
        )
        sceneWorker?.let {
            if (AdSwitch.isEnabled()) {
                it.load()
            }
        }
    }

    override fun onCleared() {
        super.onCleared()
        // Drops the tip view, which was built with the top Activity, and destroys all four
        // workers.
        tipView = null
        settingInsertWorker?.destroy()
        sceneWorker?.destroy()

        rewardWorker?.destroy()

        interstitialWorker?.destroy()
    }

    /**
     * 加载插屏广告，加载成功时回调 onLoaded，关闭或失败时回调 onDismissed
     */
    fun showAdWithCallbacks(
        activity: Activity,
        sencdId: Int,
        onLoaded: () -> Unit,
        onDismissed: () -> Unit,
    ) {
        // Destroying first leaves only the newest worker in the slot, and AdCallbackListener reads
        // that slot when it shows the ad.
        interstitialWorker?.destroy()
        interstitialWorker = createAdWorker(activity,
            SceneAdRequest(StringDecoder.decode(if (sencdId == 0x07) "" else "")),
            null,
            AdCallbackListener(activity, onLoaded, this,sencdId, onDismissed)
        )
        interstitialWorker?.let {
            if (AdSwitch.isEnabled()) {
                it.load()
            }
        }
    }

    internal fun showSettingInsertAd() {
        settingInsertWorker?.destroy()
        // Runs in viewModelScope so that the delayed load is tied to this model. The worker gets
        // the Application rather than an Activity because loading happens later, and
        // SettingAdLoadListener looks up the top activity at show time.
        viewModelScope.launch {
            val activity = getApplication<Application>()
            settingInsertWorker = createAdWorker(activity,
                SceneAdRequest(StringDecoder.decode("")),
                null,
                SettingAdLoadListener(this@ThemeShowAdViewModel)
            )

            // 延迟后再加载
            AdSwitch.delay(delayMillis)

            settingInsertWorker?.let {
                if (AdSwitch.isEnabled()) {
                    it.load()
                }
            }
        }
    }
}
