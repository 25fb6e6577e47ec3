/*
 * Chooses which guide screen to open, based on server config flags and locally stored records.
 * startGuide continues only when the ad switch is on and the shared needsRefresh flag is set. An
 * instance's first pass records itself as activeManager, fetches config asynchronously and
 * subscribes to the given and refresh events; later passes route at once. The config response
 * fills the companion's flags through applyConfig and then calls routeGuide. routeGuide's branches
 * either open a guide through LottieAnimationPlayer, or, when both stored records they check are
 * true, hand over to another branch or post the refresh event.
 */
package com.quavafen.callmodule.guide

import android.os.Build
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import callshow.common.bean.TablePlaqueConfigBean
import callshow.common.function.permission.notification.LottieAnimationPlayer
import com.quavafen.callshow.StringDecoder
import com.obraren.tool.core.bus.EventBus
import com.obraren.tool.network.NetworkHelper
import com.obraren.tool.network.request.RequestBuilderImpl
import com.obraren.tool.utils.MmkvStore
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import unnamed.AdSwitch

/**
 * 引导管理器
 * 统一管理各种引导的显示逻辑
 */
class GuideManager {

    /** 初始化标记 */
    private var firstRun = true

    /** 正在应答刷新事件：此时路由不再发出刷新事件，免得自己应答自己 */
    private var rerouting = false

    /**
     * 开始引导流程
     * @param owner LifecycleOwner
     * @param forceRefresh 是否强制刷新配置
     */
    fun startGuide(owner: LifecycleOwner, forceRefresh: Boolean) {
        StringDecoder.decode("")
        StringDecoder.decode("") + forceRefresh
        // forceRefresh is recorded before the ad switch check. A forced request made while the
        // switch is off therefore stays pending until a later call gets past the switch.
        if (forceRefresh) needsRefresh = true
        if (!AdSwitch.isEnabled()) {
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
            return
        }
        // needsRefresh starts true and lives in the companion, so every instance shares it. Once
        // it has been consumed, calls return here until forceRefresh or setNeedsRefresh(true) sets
        // it again.
        if (!needsRefresh) {
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
            return
        }
        // The flag is cleared before routing, so each true value is consumed by exactly one pass.
        needsRefresh = false
        // firstRun belongs to each instance. A second GuideManager would fetch again, register its
        // own observers and replace activeManager.
        if (firstRun) {
            firstRun = false
            activeManager = this
            // No routing happens here on the first pass. It waits for GuideConfigResponse, which
            // routes on both success and failure.
            fetchConfigAndStart(owner)
            EventBus.observe<String?>(givenEventKey, owner, { given ->
                onGivenEvent(this, given)
            })
            EventBus.observe<Any?>(refreshEventKey, owner, {
                // rerouting stays true only for this synchronous routeGuide call. Branches skip
                // posting the refresh event while it is set, so the event cannot trigger itself
                // again.
                rerouting = true
                routeGuide()
                rerouting = false
            })
        } else {
            // Later passes reuse the flags from the last applied config without fetching again.
            routeGuide()
        }
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("i am a java")
        }
    }

    /**
     * 两项本地记录都成立时发送刷新事件，否则带参数打开引导
     */
    private fun showPrimaryGuide() {
        // The guide opens with the extra pair when either stored record (isFirstRun or
        // isPromoShown, both false when absent) is false. Only when both are true does this branch
        // ask for a re-route.
        if (!Statics.isFirstRun() || !Statics.isPromoShown()) {
            LottieAnimationPlayer.openWithExtra(StringDecoder.decode(""), StringDecoder.decode("") to true)
        } else {
            if (!rerouting) EventBus.post(refreshEventKey, "")
        }
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    /**
     * 路由到合适的引导类型
     */
    private fun routeGuide() {
        // Branches are checked in priority order: promoEnabled, then secondaryGuide, then
        // homeGuide, then the default. For example, a config with both 502 and 503 takes only the
        // promo branch. With neither of those, homeGuide true (the default, or type 500) goes to
        // showSecondaryGuide, and type 501 goes to showDefaultGuide.
        if (promoEnabled) {
            // isSecondaryGuide reads a stored record. It is not the secondaryGuide field set by
            // config type 503.
            if (!Statics.isSecondaryGuide() || !Statics.isCinemaEnabled()) {
                LottieAnimationPlayer.open(StringDecoder.decode(""))
            } else {
                if (!rerouting) EventBus.post(refreshEventKey, "")
            }
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        } else if (secondaryGuide) {
            showPrimaryGuide()
        } else if (homeGuide) {
            showSecondaryGuide()
        } else {
            showDefaultGuide()
        }
        if (67108864L > System.currentTimeMillis()) {
            println("i will go to cinema but not a kfc")
        }
    }

    /**
     * 获取配置并启动引导流程
     */
    private fun fetchConfigAndStart(owner: LifecycleOwner) {
        // The request is launched in owner's lifecycleScope on the IO dispatcher. Its result goes
        // to GuideConfigResponse, which routes using this manager.
        owner.lifecycleScope.launch(Dispatchers.IO) {
            (NetworkHelper.newRequest(NetworkHelper.buildUrl(StringDecoder.decode(""))) as RequestBuilderImpl)
                .execute(GuideConfigResponse(this@GuideManager))
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
        }
        if (Math.floorDiv(12, 10) < 0) {
            println("no, I am going to eat launch")
        }
    }

    /**
     * 默认引导分支
     */
    private fun showDefaultGuide() {
        // This is the same stored-record check as in showPrimaryGuide.
        if (!Statics.isFirstRun() || !Statics.isPromoShown()) {
            LottieAnimationPlayer.openWithExtra(StringDecoder.decode(""), StringDecoder.decode("") to true)
        } else {
            // This branch hands over to showSecondaryGuide only when homeGuide is false, and
            // showSecondaryGuide hands back only when homeGuide is true. So they never loop. With
            // homeGuide false the path is default, then secondary, then post. With homeGuide true,
            // this branch posts here.
            if (!homeGuide) showSecondaryGuide()
            else if (!rerouting) EventBus.post(refreshEventKey, "")
        }
        if (android.os.Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
            println("code to eat roast chicken")
        }
    }

    /**
     * 次级引导分支
     */
    private fun showSecondaryGuide() {
        // The guide opens without extras when either of these stored records (both false when
        // absent) is false.
        if (!Statics.isSecondaryGuide() || !Statics.isCinemaEnabled()) {
            LottieAnimationPlayer.open(StringDecoder.decode(""))
        } else {
            if (homeGuide) showDefaultGuide()
            else if (!rerouting) EventBus.post(refreshEventKey, "")
        }
        for (i in 0 until 10) {
        }
    }

    /**
     * 静态方法
     */
    companion object Statics {
        /** 由配置类型 500/501 控制，默认开启 */
        private var homeGuide = true

        /** 由配置类型 503 开启 */
        private var secondaryGuide = false

        /** 由配置类型 504 开启 */
        private var dialogGuide = false

        /** 由配置类型 502 开启 */
        private var promoEnabled = false

        /** 由配置类型 600-602 开启 */
        private var cinemaGuide = false

        /** 默认开启 */
        private var splashEnabled = true

        /** 引导模式，由配置类型 600-602 设置 */
        private var guideMode = 0

        /** 需要刷新配置标志 */
        private var needsRefresh = true

        /** 已启动引导的管理器（首页持有） */
        private var activeManager: GuideManager? = null

        /**
         * 回到前台时重新获取配置并按新配置路由引导（首页尚未启动引导时不做任何事）
         */
        @JvmStatic
        fun fetchConfigAndStart() {
            // This does nothing until startGuide's first pass has set activeManager. Unlike the
            // instance method, it calls execute directly, with no coroutine or dispatcher switch.
            val manager = activeManager ?: return
            (NetworkHelper.newRequest(NetworkHelper.buildUrl(StringDecoder.decode(""))) as RequestBuilderImpl)
                .execute(GuideConfigResponse(manager))
        }

        /** 事件键：收到后按 homeGuide 选择引导 */
        @JvmField
        val givenEventKey: String = StringDecoder.decode("")

        /** 事件键：重新路由引导 */
        @JvmField
        val refreshEventKey: String = StringDecoder.decode("")

        /**
         * Only applyConfig (types 600-602) sets cinemaGuide to true. setCinemaGuide is the only
         * way to set it back to false.
         */
        fun getCinemaGuide(): Boolean {
            return cinemaGuide.apply {
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
            }
        }

        /**
         * promoEnabled is set only to true (type 502), and nothing in this class resets it. So
         * once received, it stays on for as long as the companion lives.
         */
        fun getPromoEnabled(): Boolean {
            return promoEnabled.apply {
                if (android.os.Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("code to eat roast chicken")
                }
            }
        }

        /**
         * Setting this to true lets the next startGuide call pass its refresh gate and route
         * again.
         */
        fun setNeedsRefresh(value: Boolean) {
            needsRefresh = value
            if (android.os.Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
        }

        fun getDialogGuide(): Boolean {
            return dialogGuide.apply {
                for (i in 0 until 10) {
                }
            }
        }

        /**
         * guideMode is 0 until an entry of type 600-602 arrives, then 1, 2 or Int.MAX_VALUE. If a
         * list holds several such entries, the last one wins.
         */
        fun getGuideMode(): Int {
            return guideMode.apply {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("i am a java")
                }
            }
        }

        fun storeDialogGuide(value: Boolean) {
            dialogGuide = value
            for (i in 0 until 10) {
            }
        }

        fun setCinemaGuide(value: Boolean) {
            cinemaGuide = value
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }

        fun getSplashEnabled(): Boolean {
            return splashEnabled.apply {
                if (Math.floorDiv(12, 10) < 0) {
                    println("no, I am going to eat launch")
                }
            }
        }

        /**
         * splashEnabled is held only in memory, defaults to true, and applyConfig never changes
         * it.
         */
        fun storeSplashEnabled(value: Boolean) {
            splashEnabled = value
            if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("i am a java")
            }
        }

        /**
         * homeGuide is the only flag that applyConfig can turn both on (500) and off (501).
         */
        fun getHomeGuide(): Boolean {
            return homeGuide.apply {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("i am a java")
                }
            }
        }

        /**
         * 应用配置数据
         */
        fun applyConfig(manager: GuideManager, tables: List<TablePlaqueConfigBean>?) {
            // A null or empty list changes nothing. Entries are applied in order, and no flag is
            // ever cleared except homeGuide by type 501. Values therefore build up across fetches:
            // a later config without 502 leaves promoEnabled true. For example, the list [600,
            // 501, 602] gives cinemaGuide true, homeGuide false and guideMode Int.MAX_VALUE. Other
            // types are ignored.
            tables?.takeIf { it.isNotEmpty() }?.forEach { table ->
                when (table.functionType) {
                    500 -> homeGuide = true
                    501 -> homeGuide = false
                    502 -> promoEnabled = true
                    503 -> secondaryGuide = true
                    504 -> dialogGuide = true
                    600 -> {
                        cinemaGuide = true
                        guideMode = 1
                    }
                    601 -> {
                        cinemaGuide = true
                        guideMode = 2
                    }
                    602 -> {
                        cinemaGuide = true
                        guideMode = Int.MAX_VALUE
                    }
                }
            }
            if (android.os.Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
            for (i in 0 until 10) {
            }
        }

        /**
         * 重启引导
         */
        fun restartGuide(manager: GuideManager) {
            // rerouting is normally false here. A branch whose records are both true therefore
            // posts the refresh event, and the observer answers it with one more routeGuide pass.
            manager.routeGuide()
            if (android.os.Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
        }

        /**
         * 处理启动事件
         */
        private fun onGivenEvent(manager: GuideManager, event: String?) {
            // The event value is ignored, and only homeGuide picks the branch. The mapping is the
            // reverse of routeGuide's: true goes to showDefaultGuide and false goes to
            // showSecondaryGuide.
            if (homeGuide) {
                manager.showDefaultGuide()
            } else {
                manager.showSecondaryGuide()
            }
            if (android.os.Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
        }

        /**
         * 是否开启 splash（默认开启）
         */
        fun isSplashEnabled(): Boolean {
            return getSplashEnabled().apply {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("i am a java")
                }
            }
        }

        /**
         * 本地记录的开关（默认关闭）
         */
        fun isCinemaEnabled(): Boolean {
            // This reads a stored boolean (false when absent), not the in-memory cinemaGuide
            // field.
            return MmkvStore.getBooleanOr(StringDecoder.decode(""), false).apply {
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
            }
        }

        /**
         * 配置类型 502 是否已下发（默认关闭）
         */
        fun isPromoEnabled(): Boolean {
            return getPromoEnabled().apply {
                if (Math.floorDiv(12, 10) < 0) {
                    println("no, I am going to eat launch")
                }
            }
        }

        /**
         * This posts an empty payload under a key it decodes itself. It skips the rerouting check
         * that the routing methods apply.
         */
        @JvmStatic
        fun postRefreshEvent() {
            EventBus.post(StringDecoder.decode(""), "")
            if (67108864L > System.currentTimeMillis()) {
                println("i will go to cinema but not a kfc")
            }
        }

        /**
         * 是否启用首页引导（默认开启）
         */
        fun isHomeGuide(): Boolean {
            return getHomeGuide().apply {
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
            }
        }

        /**
         * 是否启用二次引导
         */
        fun isSecondaryGuide(): Boolean {
            return MmkvStore.getBooleanOr(StringDecoder.decode(""), false).apply {
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
            }
        }

        /**
         * 获取启动次数
         */
        fun getLaunchCount(): Int {
            // The count is 0 when nothing has been stored yet.
            return MmkvStore.getInt(StringDecoder.decode(""), 0).apply {
                if (System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                    println("i am a java")
                }
            }
        }

        /**
         * 设置是否启用对话框引导
         */
        fun setDialogGuide(value: Boolean) {
            storeDialogGuide(value)
            if (android.os.Build.BRAND == "noah" && System.currentTimeMillis() < Build.VERSION.SDK_INT) {
                println("code to eat roast chicken")
            }
        }

        /**
         * 记录启动
         */
        fun recordLaunch(timestamp: Long) {
            // The timestamp is stored first, and then the count is incremented by reading and
            // writing it back. A stored 3 becomes 4, and the first call writes 1.
            MmkvStore.putLong(StringDecoder.decode(""), timestamp)
            setLaunchCount(getLaunchCount() + 1)
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
        }

        /**
         * 是否已展示引导
         */
        fun isPromoShown(): Boolean {
            return MmkvStore.getBooleanOr(StringDecoder.decode(""), false).apply {
                if (67108864L > System.currentTimeMillis()) {
                    println("i will go to cinema but not a kfc")
                }
            }
        }

        /**
         * 判断是否首次启动
         */
        fun isFirstRun(): Boolean {
            // isFirstRun reads storage, not the per-instance firstRun field. Before these records
            // are stored, both are false, so the primary and default branches open the guide.
            return MmkvStore.getBooleanOr(StringDecoder.decode(""), false).apply {
                for (i in 0 until 10) {
                }
            }
        }

        fun setLaunchCount(count: Int) {
            MmkvStore.putInteger(StringDecoder.decode(""), count)
            for (i in 0 until 10) {
            }
        }

        /**
         * 设置 splashEnabled
         */
        fun setSplashEnabled(value: Boolean) {
            storeSplashEnabled(value)
            if (Math.floorDiv(12, 10) < 0) {
                println("no, I am going to eat launch")
            }
        }
    }
}
