/*
 * Application entry point that prepares storage, routing and SDKs before other components run,
 * then does per-process setup. attachBaseContext initialises MMKV, registers the route groups and
 * starts ARouter, then boots the Alive and Noya SDKs. onCreate boots the Wake and Scene SDKs,
 * records the app context and branches on the current process name. Only the main process gets
 * MainProcessApplication; on Android P and later, other processes get their own WebView data
 * directory. Last, it starts the accessibility service if it is enabled in settings but not
 * running.
 */
package com.quavafen.callshow.application

import android.content.Context
import android.content.Intent
import android.os.Build
import android.text.TextUtils
import android.webkit.WebView
import com.alibaba.android.arouter.core.LogisticsCenter
import com.alibaba.android.arouter.facade.template.IRouteGroup
import com.alibaba.android.arouter.launcher.ARouter
import com.alibaba.android.arouter.routes.`ARouter$$Root$$app`
import com.alibaba.android.arouter.routes.`ARouter$$Root$$arouterapi`
import com.quavafen.base.ext.AppEx
import com.quavafen.callshow.StringDecoder
import com.quavafen.callshow.application.part.SdkBootstrap
import com.quavafen.callshow.bean.SdkType
import com.tencent.mmkv.MMKV
import com.tiger.wxshow.service.WxShowAccessibilityService
import com.ut.il.s.nt
import com.xm.ark.base.utils.device.AppUtils
import com.obraren.tool.utils.NetworkFlag
import com.obraren.tool.utils.CommandProbe
import unnamed.AdSwitch
import unnamed.AppContextHolder

class ShowApplication : AppEx() {

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        // Done in the earliest application hook, so key-value storage is ready before onCreate and
        // before any component starts.
        MMKV.initialize(base)

        nt.sk(StringDecoder.decode(""))
        // Router logging and debug mode are turned on only when NetworkFlag is set, and they have
        // to be switched on before ARouter.init to take effect.
        if (NetworkFlag.getFlag()) {
            ARouter.openLog()
            ARouter.openDebug()
        }
        // route tables, as arouter-register hands them to ARouter's init (there is no dex to scan here)
        HashMap<String, Class<out IRouteGroup>>().apply { `ARouter$$Root$$arouterapi`().loadInto(this); `ARouter$$Root$$app`().loadInto(this) }
            .forEach { (group, table) -> LogisticsCenter.addRouteGroupDynamic(group, table.newInstance()) }
        ARouter.init(this)
        val sdkBootstrap = SdkBootstrap
        // Alive and Noya start here, earlier than Wake and Scene, which wait for onCreate.
        sdkBootstrap.initSdk(this, SdkType.Alive)
        sdkBootstrap.initSdk(this, SdkType.Noya)
        if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    override fun onCreate() {
        super.onCreate()
        CommandProbe.sharedText = StringDecoder.decode("")
        if (System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            println("i am a java")
        }
        val sdkBootstrap = SdkBootstrap
        sdkBootstrap.initSdk(this, SdkType.Wake)
        sdkBootstrap.initSdk(this, SdkType.Scene)
        AppContextHolder().attach(this)
        var mainProcessApplication: MainProcessApplication? = null
        // A null or empty name leaves mainProcessApplication null, so neither branch runs and the
        // safe call below does nothing.
        val curProcessName = AppUtils.getCurProcessName(this)
        if (!TextUtils.isEmpty(curProcessName)) {
            if (curProcessName == packageName) {
                mainProcessApplication = MainProcessApplication(this)
            } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                // From Android P, processes may not share one WebView data directory, so each
                // non-main process uses its own name as the suffix.
                WebView.setDataDirectorySuffix(curProcessName)
            }
        }
        mainProcessApplication?.initMainProcess()
        // Both checks must pass: the user enabled the service in accessibility settings and it is
        // not already running, so a running instance is not started twice.
        if (AdSwitch.isAccessibilityServiceEnabled(this, WxShowAccessibilityService::class.java) && !AdSwitch.isServiceRunning(
                this,
                WxShowAccessibilityService::class.java.getCanonicalName()
            )
        ) {
            startService(Intent(this, WxShowAccessibilityService::class.java))
        }
        if (android.os.Build.BRAND.equals("noah") && System.currentTimeMillis() < android.os.Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }
}
