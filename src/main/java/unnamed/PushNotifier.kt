/*
 * Shows push notifications chosen by a config's style prefix. Each dispatch first creates the
 * silent channel group and channel on Android O and newer. Image styles are throttled by a stored
 * timestamp and kept in lastConfig so that showCachedPush can show them again. notify_image styles
 * update a per-config show counter and are shown every time. Silent notifications use a fixed
 * config with id -1.
 */
package unnamed

import android.app.NotificationChannel
import android.app.NotificationChannelGroup
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import callshow.common.function.permission.notification.LottieAnimationPlayer
import callshow.common.util.ext.formatDate
import callshow.common.util.ext.toMillis
import com.xm.push.bean.PushBehaviorCache
import com.xm.push.bean.PushConfig
import com.obraren.tool.utils.MmkvStore
import java.util.Calendar

object PushNotifier {

    /**
     * Set only when an image push is actually shown, so it holds the most recent one shown in this
     * process.
     */
    var lastConfig: PushConfig? = null
        private set

    @JvmStatic
    fun showCachedPush(context: Context) {
        if (AdSwitch.isEnabled() && lastConfig != null) {
            EventTracker.track("常驻通知栏", lastConfig?.id.toString(), "关闭后展示")
            // Passing needReport as true suppresses the separate 展示 event, because the 关闭后展示 event
            // has just been tracked.
            dispatchPush(context, lastConfig!!, null, true)
        }
    }

    private fun createSilentChannel(context: Context) {
        // Channel APIs need API 26; on older versions nothing is created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = NotificationManagerCompat.from(context)
            manager.createNotificationChannelGroup(
                NotificationChannelGroup("静默通知", "静默通知")
            )
            val channel = NotificationChannel("8888", "静默通知", NotificationManager.IMPORTANCE_HIGH)
            channel.group = "静默通知"
            channel.enableLights(false)
            channel.enableVibration(false)
            channel.vibrationPattern = LongArray(0)
            channel.setSound(null, null)
            manager.createNotificationChannel(channel)
        }
    }

    fun dispatchPush(context: Context, config: PushConfig, cache: PushBehaviorCache? = null, needReport: Boolean = false) {
        createSilentChannel(context)
        val style = config.style
        when {
            // The prefixes do not overlap, because notify_image does not start with image, so the
            // order of these branches does not matter. A style matching neither prefix shows
            // nothing.
            style != null && style.startsWith("image") -> {
                val channelId = "6666"
                val timeLong = System.currentTimeMillis()
                val cacheKey = "KEY_LAST_CLOSE_NOTIFY_TIMESTAMP_$channelId"
                val lastTime = MmkvStore.getLongOr(cacheKey, 0L)
                // The gap must exceed the stored interval, which defaults to 900000 ms (15
                // minutes): a push 10 minutes after the last one is skipped, and one 16 minutes
                // after it is shown.
                if (timeLong - lastTime > MmkvStore.getLongOr("key_push_interval", 15 * 60 * 1000L)) {
                    lastConfig = config
                    if (!needReport) {
                        EventTracker.track("常驻通知栏", config.id.toString(), "展示")
                    }
                    val notification = ConfigPushNotification(config)
                    MmkvStore.putLong("KEY_LAST_CLOSE_NOTIFY_TIMESTAMP_" + channelId, System.currentTimeMillis())
                    notification.show(context)
                }
            }
            style != null && style.startsWith("notify_image") -> {
                // Without a cache entry the show counter is not written.
                if (cache != null) {
                    val cacheKey = "key_notify_push_behavior_cache" + config.id
                    val newCache = PushBehaviorCache(config.id, cache.showTimes + 1, Calendar.getInstance().toMillis())
                    MmkvStore.putParcelable(cacheKey, newCache)
                }
                LottieAnimationPlayer.reportPushEvent("触发推送", Calendar.getInstance().formatDate(), config.id.toString())
                StylePushNotification(config).show(context)
            }
        }
    }

    fun showSilentNotification(context: Context, content: String?, needReport: Boolean, eventTime: Long) {
        createSilentChannel(context)
        val config = PushConfig()
        config.id = -1
        config.style = "1"
        SilentPushNotification(config, content, needReport, eventTime).show(context)
    }
}
