/*
 * Runs a new-user unlock flow. A countdown leads into a rewarded ad, and a fallback ad follows it.
 * startCountDown, cancelCountDown and the countdown's end all stop the timer and share the
 * countDownStarted flag. The end path also calls loadRewardAd. That ad's load failure, show
 * failure or close calls loadFirstAd. The second ad's load failure, show failure or close posts
 * true to unlocked, which the UI observes alongside loading. Load callbacks read the worker fields
 * to show ads, and onCleared destroys both workers.
 */
package com.quavafen.callmodule.guide.unlock

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import android.os.Build
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import callshow.common.util.ext.countDown
import callshow.common.view.RewardVideoAdTipView
import com.blankj.utilcode.util.ActivityUtils
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.AdEventListener
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.bean.ErrorInfo
import com.xm.ark.base.common.ad.SceneAdRequest
import com.obraren.tool.utils.MmkvStore
import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.Job
import unnamed.AdSwitch
import unnamed.EventTracker
import unnamed.createAdWorker

class NewUserUnlockViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Holds the fallback worker created by loadFirstAd. Its onAdLoaded shows it, and
     * getFirstAdWorker exposes it.
     */
    private var firstAdWorker: AdWorker? = null
    /**
     * Holds the worker created by loadRewardAd. Its onAdLoaded reads this field to show the ad.
     */
    private var secondAdWorker: AdWorker? = null
    /**
     * Holds an Activity-bound tip view between onAdShowed and onAdClosed. It is nulled on close
     * and in onCleared so it is not kept past that.
     */
    @SuppressLint("StaticFieldLeak")
    private var adTipView: RewardVideoAdTipView? = null

    private var countDownJob: Job? = null
    /**
     * Set true by cancelCountDown and loadRewardAd. The countdown's end callback uses
     * compareAndSet, so tracking fires only if neither ran first.
     */
    private val countDownStarted: AtomicBoolean = AtomicBoolean(false)

    /**
     * Only loadFirstAd changes this, and only to true.
     */
    private val loadingMutable = MutableLiveData<Boolean>(false)

    /**
     * Moves to true only through markUnlocked and never back.
     */
    private val unlockedMutable = MutableLiveData<Boolean>(false)

    val loading: LiveData<Boolean> = loadingMutable
        get() {
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return field
        }

    val unlocked: LiveData<Boolean> = unlockedMutable
        get() {
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return field
        }

    fun loadRewardAd() {
        // 取消倒计时
        countDownStarted.set(true)
        countDownJob?.cancel()

        // Persists a true flag in MmkvStore before the rewarded ad is requested.
        MmkvStore.putBoolean(StringDecoder.decode(""), true)
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        StringDecoder.decode("")

        // 加载新手激励广告
        val worker = createAdWorker(getApplication<Application>(), SceneAdRequest(StringDecoder.decode("")), null, object : AdEventListener() {
            // 广告加载成功
            override fun onAdLoaded() {
                StringDecoder.decode("")
                secondAdWorker?.let { adWorker ->
                    val topActivity: Activity = ActivityUtils.getTopActivity()
                    // The ad is shown only when the switch is on and the top Activity is alive.
                    // Otherwise this callback does nothing, so no fallback or unlock follows from
                    // it.
                    if (AdSwitch.isEnabled() && !topActivity.isDestroyed && !topActivity.isFinishing) {
                        adWorker.show(topActivity)
                    }
                }
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
            }

            // 加载广告失败
            override fun onAdFailed(errorInfo: String?) {
                StringDecoder.decode("") + errorInfo

                // Any load failure of the rewarded ad moves on to the fallback ad.
                loadFirstAd()
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("i am a java")
                }
            }

            // 广告展示
            override fun onAdShowed() {
                StringDecoder.decode("")
                MmkvStore.putBoolean(StringDecoder.decode(""), true)
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }

                // The tip view is built on whatever Activity is on top when the ad shows.
                adTipView = RewardVideoAdTipView(ActivityUtils.getTopActivity())
                adTipView?.showTip(StringDecoder.decode(""), true)
                for (i in 0 until 10) {
                }
            }

            // 广告展示失败
            override fun onAdShowFailed() {
                StringDecoder.decode("")

                // Both onAdShowFailed overloads route to the fallback ad the same way.
                loadFirstAd()
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
            }

            // 广告展示失败
            override fun onAdShowFailed(errorInfo: ErrorInfo?) {
                StringDecoder.decode("") + errorInfo?.message

                loadFirstAd()
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
            }

            override fun onAdClosed() {
                StringDecoder.decode("")

                adTipView?.hide()
                adTipView = null

                // Closing the rewarded ad also requests the fallback ad, so it follows success as
                // well as failure.
                loadFirstAd()
                for (i in 0 until 10) {
                }
            }
        })
        // The field is assigned before load() so that onAdLoaded can find this worker through it.
        secondAdWorker = worker
        // If the worker is null or the switch is off, nothing loads and no callback runs, so the
        // flow stops here without unlocking.
        if (worker != null && AdSwitch.isEnabled()) {
            worker.load()
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    fun cancelCountDown() {
        // Setting the flag before cancelling blocks the tracking event even if the end callback
        // still runs.
        countDownStarted.set(true)
        countDownJob?.cancel()
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    fun startCountDown(tick: (Int) -> Unit, end: () -> Unit) {
        // The job runs in viewModelScope, so it is cancelled when the ViewModel is cleared. For
        // example, if cancelCountDown runs first, compareAndSet(false, true) fails and no event is
        // tracked, but end() still calls loadRewardAd.
        countDownJob = countDown(5, tick, {
            if (countDownStarted.compareAndSet(false, true)) {
                // 记录统计
                EventTracker.track(
                    StringDecoder.decode(""),
                    StringDecoder.decode("")
                )
            }
            end()
            // end() runs before loadRewardAd, and loadRewardAd sets the flag again.
            loadRewardAd()
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }, viewModelScope)
        for (i in 0 until 10) {
        }
    }

    /** 备用（第一个）广告 */
    fun getFirstAdWorker(): AdWorker? = firstAdWorker

    private fun loadFirstAd() {
        // Posts loading=true before the fallback worker is created.
        loadingMutable.postValue(true)

        val worker = createAdWorker(getApplication<Application>(), SceneAdRequest(StringDecoder.decode("")), null, object : AdEventListener() {
            override fun onAdLoaded() {
                // 展示广告
                firstAdWorker?.let { adWorker ->
                    val topActivity: Activity = ActivityUtils.getTopActivity()
                    if (AdSwitch.isEnabled() && !topActivity.isDestroyed && !topActivity.isFinishing) {
                        adWorker.show(topActivity)
                    }
                }
            }

            override fun onAdFailed(errorInfo: String?) {
                // A failed fallback load unlocks anyway instead of retrying.
                markUnlocked()
            }

            override fun onAdShowFailed(errorInfo: ErrorInfo?) {
                markUnlocked()
            }

            override fun onAdClosed() {
                markUnlocked()
            }
        })
        // The field is assigned before load() so that onAdLoaded can show this worker.
        firstAdWorker = worker
        if (worker != null && AdSwitch.isEnabled()) {
            worker.load()
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    fun markUnlocked() {
        // postValue lets ad callbacks on any thread set the value, and observers receive it on the
        // main thread.
        unlockedMutable.postValue(true)
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    override fun onCleared() {
        super.onCleared()

        // The tip view is only dropped here, not hidden, unlike in onAdClosed.
        adTipView = null

        secondAdWorker?.destroy()

        // Both workers are destroyed if they were created, whichever step the flow reached.
        firstAdWorker?.destroy()
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }
}
