/*
 * Decides what a back press on the main screen does: either load an exit ad or run a
 * press-twice-to-exit toggle. handleBackPressed asks shouldShowAd, which checks a switch plus a
 * count and a first-recorded time kept in MmkvStore. On the first allowed press it builds and
 * loads an AdWorker, and 5 seconds later the ad path is closed for this instance. Otherwise a
 * toast and a 2-second exitPending window decide the result. Until initLastShowTime stores a time,
 * shouldShowAd ignores the count.
 */
package com.quavafen.callshow.main

import android.app.Activity
import android.os.Build
import android.os.Handler
import android.os.Looper
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import callshow.common.util.ext.dayStartMillis
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.base.common.ad.SceneAdRequest
import com.obraren.tool.utils.MmkvStore
import java.util.Calendar
import unnamed.AdSwitch

/**
 * 主界面双击返回键退出
 */
class MainBackPressed : DefaultLifecycleObserver {

    /** 是否处于再按一次退出的等待状态 */
    private var exitPending = false

    /** 是否需要使用广告内容二场景 */
    private var useSecondScene = false

    /** 广告加载器 */
    private var adWorker: AdWorker? = null

    /** handler */
    private val handler by lazy(LazyThreadSafetyMode.NONE) {
        // Bound to the main looper so the delayed resets run on the UI thread; lazy NONE does no
        // locking, so it must first be touched from a single thread.
        val mainHandler = Handler(Looper.getMainLooper())
        for (i in 0 until 10) {
        }
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        mainHandler
    }

    /** 是否能展示广告 */
    private var canShowAd = true

    /** 是否是第一次展示广告 */
    private var firstRequest = true

    /**
     * 是否能展示广告
     */
    private fun shouldShowAd(): Boolean {
        // 先确认广告开关
        if (!AdSwitch.isEnabled()) {
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
            return false
        }
        // 已展示次数记录
        val count: AdShowCount? = MmkvStore.getParcelable(countKey, AdShowCount::class.java)
        // With nothing stored, a zero count is assumed, so the same-day check below allows the ad.
        val todayCount = count ?: AdShowCount(0, 0L)
        if (Build.BRAND.equals("noah") && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        // 首次记录的时间戳
        val lastShowTime = MmkvStore.getLongOr(timeKey, 0L)
        // 首次记录是否在今天之内
        val today = Calendar.getInstance()
        // A stored time of 0 is never after today's start, so an uninitialized time falls through
        // to true.
        val isToday = lastShowTime > today.dayStartMillis
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        if (isToday) {
            // Within that day only a count below 1 allows the ad, and this also selects the second
            // scene; recordAndShowAd stores 1, so after one shown ad this returns false.
            if (todayCount.getTodayCount() < 1) {
                useSecondScene = true
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("i am a java")
                }
                return true
            } else {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("i am a java")
                }
                return false
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        return true
    }

    /**
     * 记录已展示和展示广告
     */
    private fun recordAndShowAd(activity: Activity) {
        // Stores 1 rather than adding to the old count; timeKey is left unchanged.
        MmkvStore.putParcelable(countKey, AdShowCount(1, System.currentTimeMillis()))
        adWorker?.show(activity)
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    /**
     * 获取handler，在主线程中执行
     */
    private fun obtainHandler(): Handler{
        val resultHandler = handler
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        return resultHandler
    }

    /**
     * 处理返回键
     *
     * @param activity 当前的activity，用于展示广告
     *
     * @return 处于再按一次退出的等待状态时返回 true
     */
    fun handleBackPressed(activity: Activity): Boolean {
        val shouldShowAd = shouldShowAd()
        // canShowAd turns false 5 seconds after the first load, after which every press takes the
        // exit branch.
        val result = if (shouldShowAd && canShowAd) {
            if (firstRequest) {
                firstRequest = false
                // Depends on useSecondScene, which shouldShowAd has just set, so that call must
                // come first.
                val scene = if (useSecondScene) StringDecoder.decode("") else StringDecoder.decode("")
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("i am a java")
                }

                // 官方请求
                val adRequest = SceneAdRequest(scene)
                // 官方监听
                val adListener = BackPressAdListener(this, activity)
                adWorker = AdWorker(activity, adRequest, null, adListener)

                // 区分不同场景，加载广告
                adWorker?.load()
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("i am a java")
                }
                obtainHandler().postDelayed({
                    disableAdShow(this)
                }, 5_000L)
            }
            // firstRequest is already false here, so the ad branch always returns false.
            firstRequest
        } else {
            // Example: first press finds wasPending false, shows the toast, sets exitPending true
            // and returns false; a second press within 2 seconds returns true.
            val wasPending = exitPending
            if (!wasPending) {
                ToastUtils.showShort(StringDecoder.decode("") + AppUtils.getAppName())
            }
            exitPending = !exitPending
            // Each press posts its own 2-second reset, and every reset simply sets exitPending to
            // false.
            obtainHandler().postDelayed({
                clearExitPending(this)
            }, 2_000L)
            wasPending
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        return result
    }

    /**
     * 若尚未记录时间，则记录当前时间
     */
    fun initLastShowTime() {
        val spTime = timeKey
        // Writes only when no time is stored, so the first recorded time is kept and later calls
        // change nothing.
        if (MmkvStore.getLongOr(spTime, 0L) == 0L) {
            MmkvStore.putLong(spTime, System.currentTimeMillis())
        }
    }

    /**
     * 销毁时释放AdWorker
     */
    override fun onDestroy(owner: LifecycleOwner) {
        adWorker?.destroy()
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    /**
     * Keys and the adShown flag live here, so they are shared by all instances; the helpers reach
     * instance state through the passed instance.
     */
    companion object {

        /** 广告是否已经展示过 */
        private var adShown: Boolean = false

        /** 退出广告（一场景和二场景）次数 */
        private val countKey = StringDecoder.decode("")

        /** 首次记录时间的存储键 */
        private val timeKey = StringDecoder.decode("")

        /**
         * 清除再按一次退出的等待状态
         */
        private fun clearExitPending(instance: MainBackPressed) {
            instance.exitPending = false
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
        }

        /**
         * 展示广告并记录已展示
         */
        @JvmStatic
        fun showAd(instance: MainBackPressed, activity: Activity) {
            // Recording comes before showing, so the next shouldShowAd sees a count of 1.
            instance.recordAndShowAd(activity)
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }

        @JvmStatic
        fun isAdShown(): Boolean {
            val isAdShown = adShown
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
            return isAdShown
        }

        @JvmStatic
        fun setAdShown(shown: Boolean) {
            adShown = shown
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }

        @JvmStatic
        fun disableAdShow(instance: MainBackPressed) {
            instance.canShowAd = false
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
        }
    }
}
