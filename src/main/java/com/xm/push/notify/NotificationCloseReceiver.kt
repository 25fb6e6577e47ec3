package com.xm.push.notify

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import unnamed.PushNotifier

/**
 * 常驻通知被用户划掉时收到 "com.xm.notify.CLOSE_NOTIFY"（通知的 deleteIntent），
 * 广告开关打开时按间隔再次展示最近的一条常驻通知。运行时由主进程注册。
 */
class NotificationCloseReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent?) {
        if (ACTION_CLOSE == intent?.action) {
            PushNotifier.showCachedPush(context.applicationContext)
        }
    }

    companion object {
        const val ACTION_CLOSE = "com.xm.notify.CLOSE_NOTIFY"

        private var receiver: NotificationCloseReceiver? = null

        @JvmStatic
        fun getReceiver(): NotificationCloseReceiver? = receiver

        @JvmStatic
        fun setReceiver(r: NotificationCloseReceiver?) {
            receiver = r
        }
    }
}
