/*
 * Sends each SdkType to its own start-up step. Noya builds a BucketConfig, starts
 * AppContextProvider with it and then probes CommandProbe. Scene gives a CallShowAppInitializer to
 * AppActivator, Wake reads the install flag in the main process, and Alive does nothing.
 * mainProcessName is decoded once, when the object loads, and bucket building uses it twice.
 */
package com.quavafen.callshow.application.part

import android.app.Application
import com.escalate.enmity.R
import com.quavafen.callmodule.ui.activity.CallActivity
import com.quavafen.callmodule.ui.activity.CallEndedActivity
import com.quavafen.callmodule.ui.activity.FixToolActivity
import com.quavafen.callmodule.ui.activity.MineLikeActivity
import com.quavafen.callmodule.ui.activity.ThemeDetailAct
import com.quavafen.callshow.StringDecoder
import com.quavafen.callshow.bean.SdkType
import com.quavafen.callshow.main.MainActivity
import com.quavafen.callshow.module.launch.LaunchActivity
import com.obraren.tool.bucket.AppContextProvider
import com.obraren.tool.bucket.BucketConfig
import com.obraren.tool.utils.MmkvStore
import com.obraren.tool.utils.CommandProbe
import unnamed.AppActivator
import unnamed.ChannelReader2

/**
 * SDK 分派协调器：按 [SdkType] 分发到对应的初始化逻辑。
 */
object SdkBootstrap {

    @JvmField
    val mainProcessName = StringDecoder.decode("")

    /**
     * Lists seven activity classes and also names LaunchActivity as suspendActivity. isMainProcess
     * is true only when ChannelReader2's channel equals mainProcessName. isDebug uses the same
     * "DEBUG_LOG" key and default as the ad params.
     */
    private fun buildBucketConfig(application: Application): BucketConfig {
        return BucketConfig.Builder()
            .channelId(StringDecoder.decode(""))
            .isDebug(MmkvStore.getBooleanOr("DEBUG_LOG", false))
            .androidId(StringDecoder.decode(""))
            .idfv(StringDecoder.decode(""))
            .ocode(StringDecoder.decode(""))
            .pkg(StringDecoder.decode(""))
            .ver(StringDecoder.decode(""))
            .oaid(StringDecoder.decode(""))
            .imei(StringDecoder.decode(""))
            .prod(R.mipmap.ku)
            .ouid("")
            .campaignId("")
            .product(StringDecoder.decode(""))
            .channel(StringDecoder.decode(""))
            .name(StringDecoder.decode(""))
            .key(StringDecoder.decode(""))
            .activityList(
                listOf(
                    MainActivity::class.java,
                    ThemeDetailAct::class.java,
                    LaunchActivity::class.java,
                    FixToolActivity::class.java,
                    MineLikeActivity::class.java,
                    CallEndedActivity::class.java,
                    CallActivity::class.java
                )
            )
            .adSiteId(1)
            .isMainProcess(ChannelReader2.getChannel(application).equals(mainProcessName))
            .suspendActivity(LaunchActivity::class.java)
            .immediateRun(true)
            .mainProcessName(mainProcessName)
            .build()
    }

    fun initSdk(
        application: Application,
        type: SdkType,
    ) {
        when (type) {
            SdkType.Alive -> {}

            SdkType.Noya -> {
                // The config is built anew on each Noya call and passed in before
                // CommandProbe.probe(true) runs.
                AppContextProvider.init(application, buildBucketConfig(application))
                CommandProbe.probe(true)
            }

            // Each Scene call creates a new CallShowAppInitializer to serve as the ActivateHelper.
            SdkType.Scene -> AppActivator.init(application, CallShowAppInitializer())
            SdkType.Wake -> ProcessStartupHelper.initIfMainProcess(application)
        }
    }

}
