/*
 * Implements the ActivateHelper start-up hooks, mostly by forwarding to launch, push, router and
 * network helpers. requestConfig and fetchRemoteConfig build a URL with NetworkHelper and execute
 * a request straight into the caller's IResponse. initSceneAd takes the SceneAdParams made by
 * buildSceneAdParams, wraps their privacy listener and then picks a light or full ad-core init
 * from coldStart. registerLifecycle and initDelayed hand tasks to ThreadUtils instead of running
 * them inline; initDelayed waits 3000 ms first.
 */
package com.quavafen.callshow.application.part

import android.app.Application
import android.content.Context
import com.elravo.tool.launch.PushServiceImpl
import com.elravo.tool.launch.fetchFlag
import com.elravo.tool.launch.initLaunch
import com.elravo.tool.launch.reportEvent
import com.elravo.tool.launch.requestReviewStatus
import com.elravo.tool.launch.syncStatistics
import com.qq.e.R
import com.rn.device.utils.StatsReporter
import com.quavafen.callshow.StringDecoder
import com.xm.ark.adcore.core.AdCoreConfig
import com.xm.ark.adcore.core.SceneAdParams
import com.xm.ark.base.utils.log.LogUtils
import com.obraren.tool.network.NetworkHelper
import com.obraren.tool.network.request.RequestBuilderImpl
import com.obraren.tool.network.response.IResponse
import com.obraren.tool.router.RouterServices
import com.obraren.tool.utils.MmkvStore
import com.obraren.tool.utils.NetworkFlag
import com.obraren.tool.utils.CommandProbe
import com.obraren.tool.utils.ThreadUtils
import unnamed.ActivateHelper
import unnamed.AdConfigHelper
import unnamed.AdSdkProvider
import unnamed.AppSettings
import unnamed.ChannelHelper
import unnamed.ReportManager

/**
 * 应用启动阶段各 SDK（广告、推送、启动相关）的初始化实现。
 */
class CallShowAppInitializer : ActivateHelper {


    /**
     * The !! throws NullPointerException on a null application before the router lookup runs. The
     * safe call skips init2 when no provider is found.
     */
    override fun initAdSdk(application: Application?) {
        application!!
        RouterServices.getInstance()
            .findProvider<AdSdkProvider>(StringDecoder.decode(""))
            ?.init2(application, false)
    }

    /**
     * The result goes only to the given response through execute, and nothing is returned. The
     * cast throws ClassCastException if NetworkHelper returns another builder type.
     */
    override fun requestConfig(response: IResponse<Any?>) {
        ReportManager.getInstance()
        val url = NetworkHelper.buildUrl(StringDecoder.decode(""))
        (NetworkHelper.newRequestWithUrl(url) as RequestBuilderImpl)
            .execute(response)
    }

    override fun initNoahLaunch(application: Application) {
        com.elravo.tool.launch.LaunchInitializer.init(application)
    }

    override fun initNoahPush() {
        syncStatistics()
    }


    /**
     * Same steps as requestConfig: build the URL, cast the builder, then execute into the caller's
     * response.
     */
    override fun fetchRemoteConfig(response: IResponse<Any?>) {
        ReportManager.getInstance()
        val url = NetworkHelper.buildUrl(StringDecoder.decode(""))
        (NetworkHelper.newRequestWithUrl(url) as RequestBuilderImpl)
            .execute(response)
    }

    override fun registerLifecycle(application: Application) {
        ThreadUtils.execute(com.elravo.tool.launch.RegisterLifecycleTask(application))
    }

    override fun reportResponse(
        context: Context,
        response: IResponse<Any?>,
    ) {
        requestReviewStatus(response)
    }


    override fun requestNoahAd(
        context: Context,
        privacyAccepted: Boolean,
        sceneLabel: String,
        skipConditionMet: Boolean,
        responseCallback: IResponse<Any?>,
    ) {
        // Renames the parameters onto reportEvent's named arguments: sceneLabel becomes
        // triggerScene and skipConditionMet becomes needBypass.
        reportEvent(
            privacyAccepted = privacyAccepted,
            triggerScene = sceneLabel,
            needBypass = skipConditionMet,
            responseCallback = responseCallback
        )
    }

    override fun initSceneAd(sdkApp: Application?, coldStart: Boolean) {
        val params = buildSceneAdParams(sdkApp)
        StatsReporter.reportTimedEvent(
            StringDecoder.decode(if (coldStart) "" else ""),
            StringDecoder.decode("")
        )
        // The device ID is pushed to AdCoreConfig only while NetworkFlag.getFlag() is true.
        // Otherwise AdCoreConfig is left as it was.
        if (NetworkFlag.getFlag()) {
            AdCoreConfig.updateDeviceId(
                AdConfigHelper.getDeviceId(sdkApp)
            )
        }
        // This must come before initSdk or initFull, because both receive params. The wrapper is
        // built around the listener that was set before.
        params.privacyPolicyListener =
            com.elravo.tool.launch.PrivacyPolicyListenerWrapper(params.privacyPolicyListener)

        // coldStart true leads to initSdk, and false leads to initFull. Both get the same wrapped
        // params.
        if (coldStart) {
            AdCoreConfig.initSdk(
                sdkApp,
                params
            )
        } else {
            AdCoreConfig.initFull(
                sdkApp,
                params
            )
        }
        // Debug logging follows CommandProbe.getMatched() and is set after the ad core init.
        LogUtils.setDebug(CommandProbe.getMatched())
        if (!coldStart) {
            sdkApp!!
        }
    }


    override fun logLaunchEvent(screenHint: String?) {
    }



    override fun initNoahContext(context: Context) {
        initLaunch(context)
    }


    override fun startPushService(application: Application) {
        PushServiceImpl.start()
    }


    override fun initNoahCore() {
        fetchFlag()
    }

    /**
     * 3000L is milliseconds, so the task runs about three seconds later, and isMain is passed to
     * it unchanged.
     */
    override fun initDelayed(application: Application, isMain: Boolean) {
        ThreadUtils.postDelayedOnWorker(
            com.elravo.tool.launch.DelayedInitTask(isMain, application), 3000L
        )
    }



    /**
     * isGoogle is 1 when NetworkFlag.isTaggedNetwork() is false, and 0 otherwise. isSpecialChannel
     * is 1 only when the channel name equals the decoded value. debug reads "DEBUG_LOG" and
     * defaults to false. A null application leaves productVersionName and appPkgName null through
     * the safe calls. The channel name is looked up twice, once for channel and once for the
     * comparison.
     */
    fun buildSceneAdParams(application: Application?): SceneAdParams {
        return SceneAdParams.builder()
            .debug(MmkvStore.getBooleanOr("DEBUG_LOG", false))
            .isGoogle(
                if (!NetworkFlag.isTaggedNetwork()) 1 else 0
            ).appId("")
            .appKey(
                StringDecoder.decode("")
            )
            .channelId(
                StringDecoder.decode("")
            )
            .baseUrl("")
            .baseUrlLog("")
            .configUrl(
                StringDecoder.decode("")
            )
            .channel(ChannelHelper.getChannelName(application))
            .platformKey(
                StringDecoder.decode("")
            )
            .productVersionCode(101)
            .productVersionName(
                application?.resources?.getString(R.string.app_name)
            )
            .appSource(AppSettings.getCachedValue())
            .appPkgName(application?.packageName)
            .appVersion(
                AppVersionProvider(
                    application
                )
            )
            .largeTask(false)
            .needInit(true)
            .appFileHost(
                StringDecoder.decode("")
            )
            .showPreloadNotify(true)
            .ac(NetworkFlag.getFlag())
            .isSpecialChannel(
                if (ChannelHelper.getChannelName(application)
                        .equals(
                            StringDecoder.decode("")
                        )
                ) 1 else 0
            )
            .isChinaAid(true)
            .currentStepHandle(unnamed.CurrentStepHandle)
            .pluginPackages(
                arrayListOf(
                    StringDecoder.decode("")
                )
            )
            .build()
    }

}
