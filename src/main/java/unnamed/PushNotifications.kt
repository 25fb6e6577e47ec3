package unnamed

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.os.Build
import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import callshow.common.function.shortcut.ShortcutHelper
import callshow.common.function.shortcut.ShortcutParcel
import callshow.common.function.shortcut.ShortcutType
import com.xm.push.bean.PushConfig
import com.xm.push.notify.NotificationCloseReceiver

/**
 * 本地推送通知的公共部分：点击打开启动页（带入口参数），通知 id 为推送 id。
 */
abstract class BasePushNotification(protected val config: PushConfig) {

    protected abstract val channelId: String
    protected abstract val entryType: ShortcutType

    protected open fun title(context: Context): CharSequence =
        config.title ?: context.applicationInfo.loadLabel(context.packageManager)

    protected open fun content(): CharSequence = config.content ?: ""

    protected open fun customize(context: Context, builder: NotificationCompat.Builder) {}

    protected fun pendingFlags(): Int =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        else PendingIntent.FLAG_UPDATE_CURRENT

    private fun ensureChannel(context: Context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val manager = NotificationManagerCompat.from(context)
            if (manager.getNotificationChannel(channelId) == null) {
                manager.createNotificationChannel(
                    NotificationChannel(channelId, channelId, NotificationManager.IMPORTANCE_DEFAULT)
                )
            }
        }
    }

    fun show(context: Context) {
        ensureChannel(context)
        val parcel = ShortcutParcel(entryType, config.title ?: "", config.jumpPath ?: "", config.jumpTab ?: "", config.id)
        val contentIntent = PendingIntent.getActivity(
            context, config.id, ShortcutHelper.createIntent(context, parcel), pendingFlags()
        )
        val builder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(context.applicationInfo.icon.takeIf { it != 0 } ?: android.R.drawable.sym_def_app_icon)
            .setContentTitle(title(context))
            .setContentText(content())
            .setContentIntent(contentIntent)
        customize(context, builder)
        try {
            NotificationManagerCompat.from(context).notify(config.id, builder.build())
        } catch (e: SecurityException) {
            // 没有通知权限
        }
    }
}

/** 常驻通知栏：不可滑动清除以外的关闭会发出关闭广播，稍后再展示 */
class ConfigPushNotification(config: PushConfig) : BasePushNotification(config) {
    override val channelId = "6666"
    override val entryType = ShortcutType.RESIDENT_NOTIFICATION

    override fun customize(context: Context, builder: NotificationCompat.Builder) {
        val close = Intent(NotificationCloseReceiver.ACTION_CLOSE).setPackage(context.packageName)
        builder.setOngoing(false)
            .setOnlyAlertOnce(true)
            .setDeleteIntent(PendingIntent.getBroadcast(context, config.id, close, pendingFlags()))
    }
}

/** 普通图文通知：点击后自动消失 */
class StylePushNotification(config: PushConfig) : BasePushNotification(config) {
    override val channelId = "6666"
    override val entryType = ShortcutType.NOTIFICATION_STYLE

    override fun customize(context: Context, builder: NotificationCompat.Builder) {
        builder.setAutoCancel(true)
    }
}

/** 静默通知（无声音震动的渠道 8888），显示给定内容与事件时间 */
class SilentPushNotification(
    config: PushConfig,
    private val text: String?,
    private val needReport: Boolean,
    private val eventTime: Long
) : BasePushNotification(config) {
    override val channelId = "8888"
    override val entryType = ShortcutType.NOTIFICATION

    override fun content(): CharSequence = text ?: super.content()

    override fun customize(context: Context, builder: NotificationCompat.Builder) {
        builder.setAutoCancel(true).setWhen(eventTime).setShowWhen(eventTime > 0).setSilent(true)
        if (needReport) EventTracker.track(com.quavafen.callshow.StringDecoder.decode(""), config.id.toString())
    }
}
