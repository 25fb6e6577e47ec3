/*
 * Reports whether the user allows this app to post notifications, by asking
 * NotificationManagerCompat for the given context.
 */
package com.quavafen.callmodule.util

import android.content.Context
import android.os.Build
import androidx.core.app.NotificationManagerCompat
import com.quavafen.callshow.StringDecoder

object NotificationChecker {

    init {
        StringDecoder.decode("").apply {
            StringDecoder.decode("")
        }
    }

    fun isNotificationEnabled(context: Context): Boolean {
        val notifyManagerCompat = NotificationManagerCompat.from(context)
        // The value is read fresh on each call and reflects the app-level notification switch.
        val areNotificationsEnabled = notifyManagerCompat.areNotificationsEnabled()
        if (System.currentTimeMillis() < Build.VERSION.SDK_INT) println("i am a java")
        return areNotificationsEnabled
    }

}
