package com.xm.push

import android.app.Application
import androidx.core.app.NotificationManagerCompat
import com.alibaba.fastjson.JSON
import com.obraren.tool.utils.MmkvStore
import com.quavafen.callshow.StringDecoder
import com.xm.push.bean.PushBehaviorCache
import com.xm.push.bean.PushConfig
import unnamed.PushNotifier
import unnamed.fetchFrameViewTimeConfig
import unnamed.fetchPushList

/**
 * 本地推送：启动时取推送间隔配置；拉取推送列表并按配置展示常驻通知栏 / 普通通知；
 * 推送开关（updatePushState）关闭时清掉已展示的通知。
 */
object LocalPushManager {

    private val KEY_PUSH_STATE = StringDecoder.decode("")
    private const val KEY_PUSH_CONFIG = "key_push_config"

    private var app: Application? = null

    @JvmStatic
    fun init(application: Application) {
        app = application
        fetchFrameViewTimeConfig()
    }

    /** 推送开关 */
    @JvmStatic
    fun isPushEnabled(): Boolean = MmkvStore.getBooleanOr(KEY_PUSH_STATE, true)

    @JvmStatic
    fun updatePushState(application: Application, enabled: Boolean) {
        MmkvStore.putBoolean(KEY_PUSH_STATE, enabled)
        if (!enabled) {
            NotificationManagerCompat.from(application).cancelAll()
        }
    }

    /**
     * 拉取推送配置并展示；取不到时用上次缓存的配置。
     * @param onlyCached 为 true 时不请求服务端，只用缓存
     */
    @JvmStatic
    fun pushProps(application: Application, onlyCached: Boolean) {
        if (!isPushEnabled()) return
        if (onlyCached) {
            show(application, cachedConfigs())
        } else {
            fetchPushList { list -> show(application, list.ifEmpty { cachedConfigs() }) }
        }
    }

    private fun cachedConfigs(): List<PushConfig> {
        val json = MmkvStore.getStringOrEmpty(KEY_PUSH_CONFIG)
        if (json.isEmpty()) return emptyList()
        return try {
            JSON.parseArray(json, PushConfig::class.java) ?: emptyList()
        } catch (e: Exception) {
            emptyList()
        }
    }

    private fun show(application: Application, list: List<PushConfig>) {
        for (config in list) {
            val cache = MmkvStore.getParcelable("key_notify_push_behavior_cache" + config.id, PushBehaviorCache::class.java)
                ?: PushBehaviorCache(config.id, 0, 0L)
            PushNotifier.dispatchPush(application, config, cache)
        }
    }
}
