/*
 * Drives a setting guide screen: it fetches one theme to preview, runs a countdown that ends in a
 * reward ad, and after that ad closes or fails it calls SettingCallShowManager, whose result flag
 * is posted to the call-show LiveData. The oldUser flag, set by the caller, chooses the category
 * and request used, the ad scene, what is saved when the reward ad shows, and which bus event
 * exitGuide posts. Interstitial and full-screen ads end the guide through exitGuide on close or on
 * any failure. Each ad worker is kept in a field so that onCleared can destroy it.
 */
package com.quavafen.callmodule.guide.setting

import android.annotation.SuppressLint
import android.app.Application
import android.view.ViewGroup
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import callshow.common.util.PrefDelegate
import callshow.common.util.ext.countTime
import callshow.common.view.RewardVideoAdTipView
import com.blankj.utilcode.util.ActivityUtils
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.guide.GuideManager
import com.quavafen.callmodule.guide.SettingCallShowManager
import com.quavafen.callmodule.repository.ThemeDataRepository
import com.quavafen.callmodule.repository.ThemeRequestData
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.ad.listener.AdEventListener
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.bean.ErrorInfo
import com.xm.ark.base.common.ad.SceneAdRequest
import com.obraren.tool.core.bus.LiveDataBus
import com.obraren.tool.utils.MmkvStore
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.AdShowListener
import unnamed.createAdWorker
import unnamed.loadAd
import unnamed.isAdEnabled
import unnamed.trackEvent
import java.util.concurrent.atomic.AtomicBoolean

class NewUserSettingViewModel(application: Application) : AndroidViewModel(application) {
    /**
     * Created only when first used; getCallShowLiveData hands out this mutable instance, so
     * callers can both observe it and post to it.
     */
    private val setThemeLiveData by lazy { MutableLiveData<Boolean>() }
    private val repository: ThemeDataRepository = ThemeDataRepository()
    private val mutableThemeData: MutableLiveData<ThemeData> = MutableLiveData()
    val themeDataLiveData: LiveData<ThemeData> = mutableThemeData
    /**
     * Saved page number for the theme request made on the non-oldUser path, defaulting to 1; it
     * survives restarts and is only moved forward in the reward ad's onAdShowed.
     */
    private var pageIndex by PrefDelegate(StringDecoder.decode(""), 1)
    
    /**
     * Becomes true after cancelLoading or after the first countdown finish, so the countdown event
     * is tracked at most once.
     */
    private val cancelled = AtomicBoolean(false)
    private var countDownJob: Job? = null
    
    private var rewardAdWorker: AdWorker? = null
    private var interstitialAdWorker: AdWorker? = null
    private var bannerAdWorker: AdWorker? = null
    private var fullScreenAdWorker: AdWorker? = null
    
    @SuppressLint("StaticFieldLeak")
    private var tipView: RewardVideoAdTipView? = null
    /**
     * Staying at -1 means no next page has been worked out yet, and onAdShowed then leaves
     * pageIndex unchanged.
     */
    private var currentPage = -1
    private var oldUser = false

    fun isOldUser() = oldUser

    fun setOldUser(oldUser: Boolean) {
        this.oldUser = oldUser
    }
    
    fun loadInterstitialAd(activity: FragmentActivity) {
        // Whether the ad closes, fails to load or fails to show, every outcome ends in exitGuide,
        // so the guide closes either way.
        interstitialAdWorker = loadAd(activity, StringDecoder.decode(""), object : AdShowListener() {
            override fun onAdClosed() {
                exitGuide(activity)
            }

            override fun onAdFailed(message: String?) {
                exitGuide(activity)
            }

            override fun onAdShowFailed() {
                exitGuide(activity)
            }

            override fun onAdShowFailed(errorInfo: ErrorInfo?) {
                exitGuide(activity)
            }
        })
    }

    fun loadFullScreenAd(activity: FragmentActivity) {
        fullScreenAdWorker = loadAd(activity, StringDecoder.decode(""), object : AdShowListener() {
            override fun onAdClosed() {
                exitGuide(activity)
            }

            override fun onAdFailed(message: String?) {
                exitGuide(activity)
            }

            override fun onAdShowFailed() {
                exitGuide(activity)
            }

            override fun onAdShowFailed(errorInfo: ErrorInfo?) {
                exitGuide(activity)
            }
        })
    }

    /**
     * 加载横幅广告
     */
    fun loadBannerAd(adContainer: ViewGroup) {
        bannerAdWorker = unnamed.loadBannerAd(getApplication<Application>(), StringDecoder.decode(""), adContainer)
    }

    fun startSettingCallShow(activity: FragmentActivity) {
        // postValue is used because the callback may not arrive on the main thread.
        SettingCallShowManager.startSettingCallShow(activity) { flag ->
            getCallShowLiveData().postValue(flag)
        }
    }

    fun loadRewardAd(activity: FragmentActivity) {
        // Saves a flag as true before the worker is even created, so it is stored even when ads
        // are disabled or the load fails.
        MmkvStore.putBoolean(StringDecoder.decode(""), true)
        // The ad scene depends on oldUser as it is when the ad is requested; changing oldUser
        // later does not change it.
        rewardAdWorker = createAdWorker(getApplication(), SceneAdRequest(StringDecoder.decode(if (oldUser) {
            ""
        } else {
            ""
        })), null, object : AdEventListener() {
            override fun onAdLoaded() {
                rewardAdWorker?.let { worker ->
                    if (isAdEnabled() && !activity.isDestroyed && !activity.isFinishing) {
                        worker.show(activity)
                    }
                }
            }

            override fun onAdFailed(message: String?) {
                startSettingCallShow(activity)
            }

            override fun onAdShowed() {
                if (oldUser) {
                    MmkvStore.putBoolean(StringDecoder.decode(""), true)
                } else {
                    if (currentPage != -1) {
                        // Commits the next page only once an ad has really shown, so a failed ad
                        // makes the next run ask for the same page again.
                        pageIndex = currentPage
                    }
                    GuideManager.recordLaunch(System.currentTimeMillis())
                }
                // 全屏视频的时候展示特殊的引导
                tipView = RewardVideoAdTipView(ActivityUtils.getTopActivity())
                tipView?.setText(StringDecoder.decode(""), true)
            }

            override fun onAdClosed() {
                tipView?.close()
                tipView = null
                startSettingCallShow(activity)
            }
        })

        rewardAdWorker?.apply {
            if (isAdEnabled()) {
                load()
            }
        }
    }

    fun getRepository(): ThemeDataRepository {
        return repository
    }

    fun startCountDown(activity: FragmentActivity, pageName: String, onTick: (Int) -> Unit, onFinish: () -> Unit) {
        // When the countdown ends, the caller's onFinish runs first and then the reward ad is
        // requested.
        countDownJob = countTime(4, onTick, {
            // 标记loading取消
            if (cancelled.compareAndSet(false, true)) {
                trackEvent(StringDecoder.decode(""), StringDecoder.decode(""), pageName)
            }
            onFinish()
            loadRewardAd(activity)
        }, viewModelScope)
    }

    fun cancelLoading() {
        cancelled.set(true)
        // Stops the countdown job; cancelled is also set, so a finish that still runs will not
        // track the event.
        countDownJob?.cancel()
    }

    fun getCallShowLiveData(): MutableLiveData<Boolean> {
        return setThemeLiveData
    }

    /**
     * 退出页面
     */
    fun exitGuide(activity: FragmentActivity) {
        val guideManager = GuideManager
        // oldUser users get one of three bus events, chosen by GuideManager flags checked in
        // order; all other users get a single event. The activity is finished in every case.
        if (oldUser) {
            if (guideManager.isPromoEnabled()) {
                LiveDataBus.post(StringDecoder.decode(""), "")
            } else if (guideManager.isHomeGuide()) {
                LiveDataBus.post(StringDecoder.decode(""), "")
            } else {
                LiveDataBus.post(StringDecoder.decode(""), "")
            }
        } else {
            LiveDataBus.post(StringDecoder.decode(""), "")
        }

        activity.finish()
    }

    /**
     * 获取分类后按新老用户加载首个主题
     */
    fun getSingleData() {
        viewModelScope.launch {
            // The list is reversed, so for categories [A, B, C] the oldUser path loads C, the last
            // category returned.
            val list = getRepository().getCategoryList(1).reversed()
            if (list.isNotEmpty()) {
                if (isOldUser()) {
                    loadThemeData(list[0].id) {
                        onThemeListLoaded(it)
                    }
                } else {
                    val category = list.firstOrNull {
                        it.name == StringDecoder.decode("")
                    } ?: return@launch
                    loadOldUserThemeData(category.id) {
                        onThemeListLoaded(it)
                    }
                }
            }
        }
    }

    /**
     * 加载老用户主题数据
     */
    private suspend fun loadOldUserThemeData(id: Int, onLoaded: (List<ThemeData>) -> Unit) {
        val data = ThemeRequestData(id, false, pageIndex, 1, 1, 2)
        try {
            val response = getRepository().getListData(data)
            // Example: with currentPage -1, total 10 and pageIndex 3, currentPage becomes 4. Once
            // currentPage is not below total, it goes back to 1.
            currentPage = if (currentPage < response.total) {
                pageIndex + 1
            } else {
                1
            }
            onLoaded(response.list)
        } catch (e: Exception) {
            onLoaded(ArrayList())
        }
    }

    /**
     * 加载主题数据
     */
    private suspend fun loadThemeData(id: Int, onLoaded: (List<ThemeData>) -> Unit) {
        val data = ThemeRequestData(id, true, 1, 1, 1, 1)
        try {
            val response = getRepository().getListData(data)
            onLoaded(response.list)
        } catch (e: Exception) {
            onLoaded(ArrayList())
        }
    }

    /**
     * 主题列表加载完成
     */
    private fun onThemeListLoaded(list: List<ThemeData>) {
        if (list.isNotEmpty()) {
            val firstTheme = list[0]
            // Stores the theme shared with SettingCallShowManager before publishing it, so the
            // later setting call uses the same theme the screen shows.
            SettingCallShowManager.currentTheme = firstTheme
            mutableThemeData.postValue(firstTheme)
        }
    }

    override fun onCleared() {
        super.onCleared()
        // The tip view is dropped without close(), so that this ViewModel no longer holds a
        // reference to the activity.
        tipView = null
        rewardAdWorker?.destroy()
        interstitialAdWorker?.destroy()
        bannerAdWorker?.destroy()
        fullScreenAdWorker?.destroy()
    }
}
