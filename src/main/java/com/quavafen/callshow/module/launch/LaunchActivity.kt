/*
 * This launch screen turns the launching intent into a shortcut parcel, reports which entry was
 * tapped, runs the launch flow, and then leaves for the main screen or the parcel's jump path.
 * onCreate parses the intent, binds the views and starts launchFlow. Its applyFlag does one-time
 * and per-launch setup, then calls tryStartFlow. The view model's readyLive then drives addWidget,
 * which shows the startup ad. StartupView reports back through onFinish, which leads to
 * navigateToMain and finish(). The adShowPending and pendingNavigation flags hold a request until
 * onResume when the activity cannot act on it yet.
 */
package com.quavafen.callshow.module.launch

import android.app.Application
import android.content.ComponentName
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextUtils
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Lifecycle
import callshow.common.function.ab.CommonABTestManager
import callshow.common.function.permission.notification.isNotificationEnabled
import callshow.common.function.permission.notification.navigate
import callshow.common.function.permission.notification.reportEntry
import callshow.common.function.shortcut.ShortcutManagerHelper
import callshow.common.function.shortcut.ShortcutParcel
import callshow.common.function.shortcut.ShortcutType
import callshow.common.function.wallpaper.WallpaperHelper
import callshow.common.util.FeatureSwitch
import callshow.common.util.StatsHelper
import callshow.common.util.ext.formatDate
import com.alibaba.android.arouter.facade.annotation.Route
import com.blankj.utilcode.util.RomUtils
import com.escalate.enmity.R
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI
import com.quavafen.base.ext.showView
import com.quavafen.callmodule.call.CallReceiver
import com.quavafen.callmodule.guide.DailyTimeStore
import com.quavafen.callmodule.util.PermissionHelper
import com.quavafen.callmodule.util.VideoCacheHelper
import com.quavafen.callshow.StringDecoder
import com.quavafen.callshow.application.part.ActivityLifecycle
import com.quavafen.callshow.application.part.ActivityLifecycleObserver
import com.quavafen.callshow.application.part.ProcessStartupHelper
import com.quavafen.callshow.main.MainActivity
import com.quavafen.callshow.view.StartupView
import com.xm.push.LocalPushManager
import com.xm.widget.ReHiUtils
import com.xm.widget.Widget1x1
import com.xm.widget.WidgetCall
import com.xm.widget.WidgetFunction
import com.xm.widget.WidgetManager
import com.obraren.tool.utils.MmkvStore
import com.obraren.tool.utils.ThreadUtils
import java.util.Calendar
import org.json.JSONObject
import unnamed.AdSwitch
import unnamed.CurrentStepHandle
import unnamed.EventTracker
import unnamed.LaunchFlow

/**
 * 应用启动页 Activity
 *
 * 解析快捷方式参数并上报入口点击，完成启动流程后进入主页。
 */
@Route(path = "/launch/LaunchActivity")
class LaunchActivity : AppCompatActivity(), StartupView.FinishCallback {

    /**
     * These views are looked up in onCreate after setContentView. They stay null before that, so
     * every use goes through a safe call.
     */
    private var startupView: StartupView? = null
    private var loadingText: TextView? = null
    private var progressBar: ProgressBar? = null
    /**
     * This is set once in onCreate and never updated by onNewIntent. When non-null, addWidget
     * shows the ad directly and navigateToMain goes to the parcel's jump path instead of
     * MainActivity.
     */
    private var shortcutParcel: ShortcutParcel? = null

    /* ---------- 广告 / 启动状态 ---------- */

    private var adShowPending = false

    /* ---------- 倒计时 ---------- */

    private var countDownTimer: CountDownTimer? = null

    /**
     * Only launchOrDefer sets this, when navigation arrives while the activity is not resumed.
     * onResume clears it and navigates, but only when AdSwitch.onChooseSdo() is false.
     */
    @Volatile
    private var pendingNavigation = false

    private val storageGranted = StringDecoder.decode("")

    /* ---------- 组件 ---------- */

    private val permissions by viewModels<LaunchViewModel>()

    /** 启动进度条当前进度 */
    private var progress = 10

    /**
     * This is registered as a lifecycle observer in onCreate before any requestAddWidget call from
     * addWidget.
     */
    private val widgetManager = WidgetManager()

    /* ================================================================
     *  LaunchFlow — 启动流程回调
     * ================================================================ */

    private var launchFlow: LaunchFlow? = object : LaunchFlow() {
        // This callback receives the first-launch flag. Setup that runs on every launch brackets a
        // block that runs only on a non-first launch, and tryStartFlow comes last so the view
        // model is told only after the rest of the setup has run.
        override fun applyFlag(isFirstLaunch: Boolean) {
            StringDecoder.decode("") + isFirstLaunch
            DailyTimeStore.recordToday()
            CommonABTestManager.initTests()
            val model = permissions
            // The switch is read once, so all three widget components below receive the same
            // value.
            val adEnabled = AdSwitch.onChooseSdo()
            ReHiUtils.reflectHi(model.getApplication<Application>(), ComponentName(model.getApplication<Application>(), WidgetCall::class.java), adEnabled)
            ReHiUtils.reflectHi(model.getApplication<Application>(), ComponentName(model.getApplication<Application>(), Widget1x1::class.java), adEnabled)
            ReHiUtils.reflectHi(model.getApplication<Application>(), ComponentName(model.getApplication<Application>(), WidgetFunction::class.java), adEnabled)
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }

            // The install flag is saved before the branch below, so it is written on first and
            // later launches alike.
            ProcessStartupHelper.saveInstallFlag(this@LaunchActivity)

            // Shortcut setup, ad loading and the countdown start only here, so a first launch
            // starts none of them from this callback.
            if (!isFirstLaunch) {
                ShortcutManagerHelper.setup(this@LaunchActivity)
                prepareStartup()
                // This key defaults to true, so the first launch that reaches it pushes the props
                // and then writes false. Every later launch skips the push.
                if (MmkvStore.getBooleanOr(StringDecoder.decode(""), true)) {
                    LocalPushManager.pushProps(application, false)
                    MmkvStore.putBoolean(StringDecoder.decode(""), false)
                }
            }

            // These steps run on every launch, whatever the first-launch flag says.
            PermissionHelper.uploadPermissionInfo(applicationContext)
            VideoCacheHelper.initialize(applicationContext)
            sendCallReceiverBroadcast()
            tryStartFlow()

            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }

        /** 开始加载并启动倒计时 */
        private fun prepareStartup() {
            // This loads the ad, then runs a 40000 ms countdown in 100 steps, which is 400 ms per
            // tick. Because progress starts at 10, the bar reaches 100 after 90 ticks, at about 36
            // s. Later ticks change nothing, and the timer's onFinish sets 100 again.
            StringDecoder.decode("")
            startupView?.loadAd()
            startCountdown(40000, 100)
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
        }
    }

    /* ================================================================
     *  Lifecycle
     * ================================================================ */

    override fun onCreate(savedInstanceState: Bundle?) {
        // The layout must be set before the findViewById calls below.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.kuvv)

        // 解析捷径参数
        val launchIntent: Intent? = intent
        // A Parcelable extra wins. Otherwise the parcel is rebuilt from string extras, where type
        // and name are required and path and tab default to empty. If either type or name is
        // missing, parcel is null. A type string that matches no ShortcutType name makes valueOf
        // throw.
        val parcel: ShortcutParcel? = launchIntent?.getParcelableExtra<ShortcutParcel>("shortcut_parcel")
            ?: launchIntent?.let {
                val typeStr = it.getStringExtra("shortcut_type")
                val name = it.getStringExtra("shortcut_name")
                val jumpPath = it.getStringExtra("shortcut_jump_path") ?: ""
                val jumpTab = it.getStringExtra("shortcut_jump_tab") ?: ""
                if (typeStr != null && name != null) {
                    ShortcutParcel(ShortcutType.valueOf(typeStr), name, jumpPath, jumpTab)
                } else {
                    null
                }
            }

        // 上报捷径点击事件（按快捷方式类型的枚举序号区分入口）
        if (parcel != null) {
            // Events are chosen by enum ordinal, so reordering ShortcutType changes which event is
            // sent. For example, ordinal 7 uploads step 10740 before tracking. Ordinals 11, 12 and
            // anything above 13 report nothing.
            when (parcel.type.ordinal) {
                0, 1 -> EventTracker.track("桌面快捷入口点击", parcel.name)
                2 -> reportEntry("桌面点击进入", Calendar.getInstance().formatDate(), parcel.id.toString())
                3, 4, 5, 6 -> EventTracker.track("widget小组件", parcel.name, "")
                7 -> {
                    CurrentStepHandle.upload(10740, "1")
                    EventTracker.track("常驻通知栏", parcel.id.toString(), "点击")
                }
                8, 9 -> reportEntry("通知栏点击进入", Calendar.getInstance().formatDate(), parcel.id.toString())
                10 -> EventTracker.track("来电推送", parcel.name, "点击")
                13 -> {
                    EventTracker.track("桌面快捷入口", action = "点击")
                    ShortcutManagerHelper.onShortcutClick(this, true)
                }
                else -> {}
            }
        }
        shortcutParcel = parcel

        // The observer must be in place before addWidget can call requestAddWidget on this
        // manager.
        lifecycle.addObserver(widgetManager)

        // 统计埋点
        StatsHelper.getResults()
        StatsHelper.trackHomeEvent(StringDecoder.decode(""))
        // Exceptions from the analytics call are caught and dropped, so a failure there does not
        // stop the launch.
        try {
            SensorsDataAPI.sharedInstance().track("AppStart", JSONObject())
        } catch (e: Exception) {
            "异常" + e.message
        }

        // 初始化 UI
        startupView = findViewById(R.id.launch_layout_star)
        // The views are bound before launchFlow.start, because the flow's callbacks use
        // startupView and, through the countdown, progressBar.
        loadingText = findViewById(R.id.tv_start_loading)
        progressBar = findViewById(R.id.launch_process)
        // Registering this activity makes StartupView deliver onFinish and show here.
        startupView?.setFinishCallback(this)
        launchFlow?.start(this)

        // LiveData 监听
        permissions.readyLive.observe(this) {
            // Only a true value starts the ad and widget step. False values are ignored.
            if (it) addWidget()
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    /**
     * The new intent is not parsed, so shortcutParcel keeps the value taken from the first intent.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        StringDecoder.decode("")
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    override fun onResume() {
        super.onResume()
        StringDecoder.decode("") + adShowPending
        // A deferred ad request takes priority over deferred navigation. The flag is cleared
        // before showStartupAd because that method does nothing while the flag is set.
        if (adShowPending) {
            adShowPending = false
            showStartupAd()
        } else if (!AdSwitch.onChooseSdo() && pendingNavigation) {
            pendingNavigation = false
            navigateToMain()
        }

        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    override fun onDestroy() {
        // The reference is dropped before super.onDestroy. The anonymous flow object captures this
        // activity.
        launchFlow = null
        super.onDestroy()

        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /* ================================================================
     *  Activity 结果 / 返回键
     * ================================================================ */

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only request 10011, the wallpaper result, is handled here. Success resets the stored
        // setting count to 0. Both success and failure continue to navigateToMain, and other
        // request codes do nothing.
        super.onActivityResult(requestCode, resultCode, data)
        var handled = false

        if (requestCode == 10011) {
            if (WallpaperHelper.isWallpaperApplied(this)) {
                MmkvStore.putInteger("KEY_WALLPAPER_SETTING_COUNT", 0)
                EventTracker.track("动态壁纸", "设置成功")
            } else {
                EventTracker.track("动态壁纸", "设置失败")
            }
            handled = true
        }

        if (handled) navigateToMain()
        for (i in 0 until 10) {
        }
    }

    override fun onBackPressed() {
        // The default back handling runs first. The event label then depends on onDayShow(), and
        // the first launch is marked done only when that same check is true.
        super.onBackPressed()
        EventTracker.track(
            StringDecoder.decode(""),
            if (ActivityLifecycleObserver.onDayShow()) StringDecoder.decode("") else StringDecoder.decode(""),
            StringDecoder.decode("")
        )
        if (ActivityLifecycleObserver.onDayShow()) {
            ActivityLifecycleObserver.markFirstLaunchDone()
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /* ================================================================
     *  StartupView.FinishCallback 回调
     * ================================================================ */

    override fun onFinish() {
        // Nothing happens while an ad request is deferred, because onResume will show the ad
        // later. With no wallpaper in use, the countdown stops and navigation is posted to the
        // main thread. With a wallpaper in use, this only disables ActivityLifecycle and neither
        // cancels the countdown nor navigates.
        StringDecoder.decode("") + adShowPending
        if (!adShowPending) {
            if (!WallpaperHelper.isWallpaperInUse(this)) {
                cancelCountdown()
                ThreadUtils.runOnMainThread { launchOrDefer() }
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
            } else {
                ActivityLifecycle.setLifecycleEnabled(false)
                for (i in 0 until 10) {
                }
            }
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    /**
     * This reveals the loading text and progress bar, then cancels the countdown, so the bar
     * freezes at its current value.
     */
    override fun show() {
        StringDecoder.decode("")
        loadingText.showView()
        progressBar.showView()
        cancelCountdown()
        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    /* ================================================================
     *  内部工具方法
     * ================================================================ */

    /** 启动就绪：有捷径参数时直接显示开屏，否则先交给小组件流程 */
    private fun addWidget() {
        // With a shortcut parcel, the widget step is skipped and the ad is shown at once.
        if (shortcutParcel != null) {
            showStartupAd()
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
        } else {
            // Without a parcel, the notification permission check runs first. Then the widget
            // request either shows the ad through the first callback or defers it through the
            // second.
            permissions.checkNotificationPermission()

            StringDecoder.decode("")
            widgetManager.requestAddWidget(
                this,
                {
                    StringDecoder.decode("")
                    showStartupAd()
                    if (67108864L > System.currentTimeMillis()) {
                        println("i will go to cinema but not a kfc")
                    }
                },
                {
                    StringDecoder.decode("")
                    // Setting this makes showStartupAd and onFinish ignore calls until onResume
                    // clears it and shows the ad.
                    adShowPending = true
                    if (67108864L > System.currentTimeMillis()) {
                        println("i will go to cinema but not a kfc")
                    }
                }
            )
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    private fun tryStartFlow() {
        // If the activity is at least STARTED, the view model runs the launch flow with this
        // activity. Otherwise it is only marked ready.
        if (lifecycle.currentState.isAtLeast(Lifecycle.State.STARTED)) {
            permissions.startLaunchFlow(this)
        } else {
            permissions.markReady()
        }

        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /* ---------- 广告显示 ---------- */

    private fun showStartupAd() {
        StringDecoder.decode("") + adShowPending
        // This is a no-op while an ad request is deferred, so the ad is shown only once the flag
        // has been cleared.
        if (!adShowPending) {
            startupView?.showAdIfReady()
        }

        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /* ---------- 导航 ---------- */

    private fun launchOrDefer() {
        // When this switch is true, navigation happens immediately in any lifecycle state.
        // Otherwise it happens only once the activity is RESUMED, and is deferred to onResume if
        // not.
        if (AdSwitch.onChooseSdo()) {
            navigateToMain()
        } else if (!lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
            pendingNavigation = true
        } else {
            navigateToMain()
        }

        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    private fun navigateToMain() {
        StringDecoder.decode("")
        // The first launch is marked done before leaving, on both the shortcut and the plain path.
        ActivityLifecycleObserver.markFirstLaunchDone()

        val parcel = shortcutParcel
        if (parcel != null) {
            // An empty or null jump path falls back to "/app/MainActivity". The parcel is passed
            // along under the key "shortcut_parcel".
            val jumpPath = parcel.jumpPath.takeIf { !TextUtils.isEmpty(it) } ?: "/app/MainActivity"
            navigate(jumpPath, "shortcut_parcel" to parcel)
        } else {
            startActivity(Intent(this, MainActivity::class.java))
        }

        val model = permissions
        // Notification-state events are sent only when FeatureSwitch is enabled or, failing that,
        // on vivo ROMs. Other devices send none.
        if (FeatureSwitch.isEnabled()) {
            if (isNotificationEnabled(model.getApplication<Application>())) {
                EventTracker.track(StringDecoder.decode(""), action = StringDecoder.decode(""))
            } else {
                EventTracker.track(StringDecoder.decode(""), action = StringDecoder.decode(""))
            }
        } else if (RomUtils.isVivo()) {
            if (isNotificationEnabled(model.getApplication<Application>())) {
                EventTracker.track(StringDecoder.decode(""), action = StringDecoder.decode(""))
            } else {
                EventTracker.track(StringDecoder.decode(""), action = StringDecoder.decode(""))
            }
        }

        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
        // finish() runs after the next screen is started, so this launch screen does not stay in
        // the back stack.
        finish()

        for (i in 0 until 10) {
        }
    }

    /* ---------- 倒计时 ---------- */

    private fun startCountdown(totalMs: Long, steps: Int) {
        // A destroyed activity starts no timer.
        if (isDestroyed) {
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        } else {
            StringDecoder.decode("")
            // Any running timer is cancelled first, so only one countdown updates progress at a
            // time.
            cancelCountdown()
            // 按步数计算每次间隔
            val interval = totalMs / steps
            countDownTimer = LaunchCountDownTimer(
                totalInMillis = totalMs,
                countDownInterval = interval,
                launchActivity = this,
                steps = steps
            ).also { it.start() }
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }

        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    private fun cancelCountdown() {
        // The null check and reset make repeated calls harmless, as happens from onFinish, show
        // and startCountdown.
        countDownTimer?.cancel()
        countDownTimer = null

        if (Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    /* ---------- 通知来电接收器 ---------- */

    private fun sendCallReceiverBroadcast() {
        // An explicit intent targets CallReceiver in this app with the decoded action.
        val intent = Intent(this, CallReceiver::class.java).apply {
            action = StringDecoder.decode("")
        }
        sendBroadcast(intent)

        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    /* ================================================================
     *  内部类 — 倒计时，推进启动进度条
     * ================================================================ */

    private class LaunchCountDownTimer(
        totalInMillis: Long,
        countDownInterval: Long,
        private val launchActivity: LaunchActivity,
        private val steps: Int
    ) : CountDownTimer(totalInMillis, countDownInterval) {

        /**
         * The timer advances the activity's shared progress field by one per tick, starting from
         * 10, and stops at steps.
         */
        override fun onTick(millisUntilFinished: Long) {
            if (launchActivity.progress < steps) {
                launchActivity.progress++
                launchActivity.progressBar?.progress = launchActivity.progress
            }
        }

        /**
         * This forces the bar to full even if fewer ticks arrived than needed.
         */
        override fun onFinish() {
            launchActivity.progressBar?.progress = steps
        }
    }
}
