/*
 * Loads ringtone categories and paged ringtone lists from RingtoneRequest on the IO dispatcher and
 * publishes them through LiveData, with failures and empty results becoming empty lists. Setting a
 * ringtone runs download, audio extraction and system-ringtone application in that order, and each
 * outcome is posted as a RingtoneSettingState carrying the item's position. Before setting, a
 * reward ad flow may run: an optional tip dialog, then a reward AdWorker whose close or failure
 * calls the caller's callback, and once shown, a delayed interstitial. The ad workers and the tip
 * view live in fields and are released in onCleared.
 */
package com.quavafen.callmodule.ringtone.vm

import android.annotation.SuppressLint
import android.app.Activity
import android.app.Application
import androidx.annotation.WorkerThread
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.AndroidViewModel
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.viewModelScope
import callshow.common.util.ThemeFileChecker
import callshow.common.view.RewardVideoAdTipView
import com.blankj.utilcode.util.ActivityUtils
import com.quavafen.callmodule.data.model.ThemeData
import com.quavafen.callmodule.data.model.ThemeList
import com.quavafen.callmodule.data.repository.CallShowRepository
import com.quavafen.callmodule.ringtone.bean.CategoryBean
import com.quavafen.callmodule.ringtone.bean.RingtoneSettingState
import com.quavafen.callmodule.ringtone.dialog.RingtoneRewardTipDialog
import com.quavafen.callmodule.util.SystemUtil
import com.quavafen.callshow.StringDecoder
import com.alibaba.fastjson.JSON
import com.xm.ark.adcore.ad.listener.AdEventListener
import com.xm.ark.adcore.core.AdWorker
import com.xm.ark.adcore.core.bean.ErrorInfo
import com.xm.ark.base.common.ad.SceneAdRequest
import com.xm.ark.encode.EncodeUtils
import com.obraren.tool.network.response.IResponse
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import unnamed.AdSwitch
import unnamed.AppDirs
import unnamed.CallShowPaths
import unnamed.ChannelHelper
import unnamed.EventTracker
import unnamed.RingtoneRequest
import unnamed.VideoDownloader
import unnamed.createAdWorker
import java.net.URLDecoder
import java.util.Random

/**
 * 铃声数据加载与广告展示
 */
class RingtoneViewModel(application: Application) : AndroidViewModel(application) {

    private val repository = CallShowRepository()

    /**
     * Holds the worker from the latest loadRewardAd call, and onCleared destroys whichever one is
     * held at that time.
     */
    private var rewardAdWorker: AdWorker? = null

    private var insertAdWorker: AdWorker? = null

    /**
     * Built on the top activity while a reward ad is showing, and dropped when the ad closes or
     * the model is cleared.
     */
    @SuppressLint("StaticFieldLeak")
    private var rewardTipView: RewardVideoAdTipView? = null

    private val _categories = MutableLiveData<MutableList<CategoryBean>>()
    val categories: LiveData<MutableList<CategoryBean>> = _categories

    private val _ringtoneList = MutableLiveData<MutableList<ThemeData>>()
    val ringtoneList: LiveData<MutableList<ThemeData>> = _ringtoneList

    private val _settingState = MutableLiveData<RingtoneSettingState>()
    val settingState: LiveData<RingtoneSettingState> = _settingState

    /**
     * Next page to request, set either from the caller's page or from the server's currPage plus
     * one: a response with currPage 3 makes the next default call ask for page 4.
     */
    var currentPage = 1
        private set

    /**
     * 加载铃声分类
     */
    fun getRingtoneCategory() {
        viewModelScope.launch(Dispatchers.IO) {
            // Failure posts an empty list so observers still receive a value, while a null success
            // response posts nothing and leaves the previous value in place.
            RingtoneRequest.requestCategories(12, object : IResponse<Any> {
                override fun onFailure(code: String?, msg: String?) {
                    _categories.postValue(mutableListOf())
                }

                override fun onSuccess(response: Any?) {
                    if (response != null) {
                        val categoryList =
                            JSON.parseArray(response.toString(), CategoryBean::class.java)
                        if (categoryList.isNotEmpty()) {
                            _categories.postValue(categoryList)
                        } else {
                            _categories.postValue(mutableListOf())
                        }
                    }
                }
            })
        }
    }

    /**
     * 获取分类下的铃声列表，page 为 -1 时沿用当前页码
     */
    fun getRingtoneItemList(categoryId: Int, page: Int = -1) {
        // -1 is the default sentinel meaning reuse currentPage, and any other value overwrites it
        // before the request.
        if (page != -1) {
            currentPage = page
        }
        viewModelScope.launch(Dispatchers.IO) {
            RingtoneRequest.requestRingtoneList(
                categoryId,
                false,
                currentPage,
                5,
                18,
                12,
                object : IResponse<Any> {
                    override fun onFailure(code: String?, msg: String?) {
                        _ringtoneList.postValue(mutableListOf())
                    }

                    override fun onSuccess(response: Any?) {
                        if (response == null) {
                            _ringtoneList.postValue(mutableListOf())
                            return
                        }
                        // The response text is first decrypted with EncodeUtils.decryptByPublic,
                        // then URL-decoded as UTF-8, and only then parsed into a ThemeList.
                        val json = JSON.parseObject(
                            URLDecoder.decode(
                                EncodeUtils.decryptByPublic(response.toString()),
                                Charsets.UTF_8.name()
                            ),
                            ThemeList::class.java
                        )
                        // Advanced before the emptiness check, so an empty page still moves the
                        // cursor forward.
                        currentPage = json.currPage + 1
                        if (json.list.isNotEmpty()) {
                            // Each item is changed in place with a ringtoneHot value from 30 to
                            // 89: nextInt(60) yields 0 to 59, and adding 30 shifts that range up.
                            _ringtoneList.postValue(
                                json.list.map { it.apply { ringtoneHot = Random().nextInt(60) + 30 } }
                                    .toMutableList()
                            )
                        } else {
                            _ringtoneList.postValue(mutableListOf())
                        }

                    }
                }
            )
        }
    }

    /**
     * 设置系统铃声并回传设置结果
     */
    @WorkerThread
    fun applyRingtone(position: Int, audioPath: String, data: ThemeData) {
        // Runs on the IO coroutine of downloadRingtone, as @WorkerThread requires. A true result
        // posts a success state with an empty message and then notifies VideoDownloader with the
        // item's videoUrl.
        if (SystemUtil.setSystemRingtone(getApplication<Application>(), audioPath)) {
            EventTracker.track(StringDecoder.decode(""), data.songName, StringDecoder.decode(""))
            _settingState.postValue(RingtoneSettingState(true, "", position))
            VideoDownloader.onRingtoneApplied(data.videoUrl)
        } else {
            EventTracker.track(StringDecoder.decode(""), data.songName, StringDecoder.decode(""))
            _settingState.postValue(RingtoneSettingState(false, StringDecoder.decode(""), position))
        }
    }

    /**
     * 下载铃声视频，抽取音频
     */
    fun downloadRingtone(position: Int, data: ThemeData): Job {
        // The returned Job lets a caller cancel the download and everything chained after it.
        return viewModelScope.launch(Dispatchers.IO) {
            // The video is saved to a path derived from data.id, and a null emission from the flow
            // is treated as a failed download.
            repository.downThemeVideo(data.videoUrl, CallShowPaths.getExternalPath(data.id))
                .collect {
                    if (it != null) {
                        // The audio path comes from songName and is prepared before extraction,
                        // which reads the same id-based video path that was just written.
                        val audioName = CallShowPaths.registerFilePath(data.songName)
                        AppDirs.prepareFile(audioName)
                        if (ThemeFileChecker.extractAudio(CallShowPaths.getExternalPath(data.id), audioName, "")) {
                            applyRingtone(position, audioName, data)
                        } else {
                            EventTracker.track(StringDecoder.decode(""), data.songName, StringDecoder.decode(""))
                            _settingState.postValue(RingtoneSettingState(false, StringDecoder.decode(""), position))
                        }
                    } else {
                        EventTracker.track(StringDecoder.decode(""), data.songName, StringDecoder.decode(""))
                        _settingState.postValue(RingtoneSettingState(false, StringDecoder.decode(""), position))
                    }
                }
        }
    }

    /**
     * 设置铃声前展示激励视频广告
     */
    fun handleShowSettingRewardAd(activity: Activity, callback: (isTimeOut: Boolean) -> Unit) {
        // With ads disabled the caller is told true right away and no ad or dialog appears.
        if (!AdSwitch.isAdEnabled()) {
            callback(true)
            return
        }
        // 指定渠道先弹出奖励提示弹窗
        if (StringDecoder.decode("") == ChannelHelper.getChannelName(activity) && activity is FragmentActivity) {
            val dialog = RingtoneRewardTipDialog()
            // The dialog reports a boolean: true goes on to load the reward ad, and false ends the
            // flow with callback(false).
            RingtoneRewardTipDialog.setCallback(dialog) {
                if (it) {
                    loadRewardAd(activity, callback)
                } else {
                    callback(false)
                }
            }
            dialog.show(activity.supportFragmentManager, StringDecoder.decode(""))
        } else {
            loadRewardAd(activity, callback)
        }
    }

    /**
     * Clears the tip view reference and destroys both ad workers so they do not outlive the model.
     */
    override fun onCleared() {
        super.onCleared()
        rewardTipView = null
        rewardAdWorker?.destroy()
        insertAdWorker?.destroy()
    }

    /**
     * Creates the reward worker and loads it only while ads are enabled, and every listener path
     * below except onAdShowed ends by invoking the callback with true.
     */
    private fun loadRewardAd(activity: Activity, callback: (isTimeOut: Boolean) -> Unit) {
        rewardAdWorker =
            createAdWorker(
                getApplication<Application>(),
                SceneAdRequest(StringDecoder.decode("")),
                null,
                object : AdEventListener() {
                    // Loading is asynchronous, so the activity is checked again before showing,
                    // since it may have finished in the meantime.
                    override fun onAdLoaded() {
                        rewardAdWorker?.apply {
                            if (AdSwitch.isAdEnabled() && !activity.isDestroyed && !activity.isFinishing) {
                                show(activity)
                            }
                        }
                    }

                    // Closing the ad reports true and also hides and drops the tip view that
                    // onAdShowed created.
                    override fun onAdClosed() {
                        callback(true)
                        rewardTipView?.hide()
                        rewardTipView = null
                    }

                    // Load failures report true as well, so the caller continues the same way as
                    // after a normal close.
                    override fun onAdFailed(msg: String?) {
                        callback(true)
                    }

                    override fun onAdShowFailed() {
                        callback(true)
                    }

                    override fun onAdShowFailed(errorInfo: ErrorInfo?) {
                        callback(true)
                    }

                    override fun onAdShowed() {
                        // 激励视频展示后，延迟加载插屏广告
                        viewModelScope.launch(Dispatchers.Main) {
                            // The interstitial worker is created on the Main dispatcher inside
                            // viewModelScope, so clearing the model cancels the pending wait.
                            insertAdWorker = createAdWorker(
                                getApplication<Application>(),
                                SceneAdRequest(StringDecoder.decode("")),
                                null,
                                object : AdEventListener() {

                                    override fun onAdLoaded() {
                                        insertAdWorker?.apply {
                                            // Shown on whatever activity is on top when it loads,
                                            // because the activity that started the reward ad may
                                            // no longer be the visible one.
                                            val topActivity = ActivityUtils.getTopActivity()
                                            if (AdSwitch.isAdEnabled() && !topActivity.isDestroyed && !topActivity.isFinishing) {
                                                show(topActivity)
                                            }
                                        }
                                    }
                                }
                            )
                            // Waits 10000 ms, which is 10 seconds, after the reward ad appears
                            // before loading the interstitial, and skips the load if ads were
                            // switched off meanwhile.
                            AdSwitch.awaitDelay(10000L)
                            insertAdWorker?.apply {
                                if (AdSwitch.isAdEnabled())
                                    load()
                            }
                        }
                        // The tip view is attached to the current top activity, which is expected
                        // to be the one showing the reward ad.
                        rewardTipView = RewardVideoAdTipView(ActivityUtils.getTopActivity())
                        rewardTipView?.show(StringDecoder.decode(""), false)
                    }
                })
        // Loading starts only after the worker and its listener are assigned, so callbacks can
        // refer to rewardAdWorker.
        rewardAdWorker?.apply {
            if (AdSwitch.isAdEnabled())
                load()
        }
    }
}
