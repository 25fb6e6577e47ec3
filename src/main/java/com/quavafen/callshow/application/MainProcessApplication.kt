/*
 * Runs setup meant only for the app's main process, holding the Application through the base
 * class. ShowApplication creates it and calls initMainProcess only when the current process name
 * equals the package name. The method registers the permission context and the lifecycle
 * listeners, then replaces the notification close receiver. After that it starts local push,
 * possibly updates the push state, and finally sets up shortcuts.
 */
package com.quavafen.callshow.application

import android.app.Application
import android.content.IntentFilter
import callshow.common.function.shortcut.ShortcutManagerHelper
import com.quavafen.callshow.StringDecoder
import com.quavafen.callshow.application.part.ActivityLifecycle
import com.quavafen.callshow.application.part.ActivityLifecycleObserver
import com.test.rommatch.util.PermissionManager
import com.xm.push.LocalPushManager
import com.xm.push.notify.NotificationCloseReceiver
import com.obraren.tool.utils.MmkvStore
import unnamed.LifecycleHelper

class MainProcessApplication(application: Application) : ApplicationHolder(application) {
    /**
     * Built on first access under a lock, so the listener registered with LifecycleHelper is a
     * single shared instance.
     */
    private val activityLifecycle by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { ActivityLifecycle() }

    fun initMainProcess() {
        PermissionManager.setAppContext(application)
        LifecycleHelper.addListener(activityLifecycle)
        LifecycleHelper.addListener(ActivityLifecycleObserver())
        val app = application
        // Drop any earlier close receiver before registering a fresh one
        val notificationCloseReceiver: NotificationCloseReceiver? =
            NotificationCloseReceiver.getReceiver()
        if (notificationCloseReceiver != null) {
            // unregisterReceiver throws if the receiver is no longer registered; the exception is
            // swallowed so setup carries on, and the stale reference is overwritten below anyway.
            try {
                app.unregisterReceiver(notificationCloseReceiver)
                NotificationCloseReceiver.setReceiver(null as NotificationCloseReceiver?)
            } catch (e: Exception) {
            }
        }
        val intentFilter = IntentFilter()
        // The receiver only reacts to broadcasts carrying this action.
        intentFilter.addAction("com.xm.notify.CLOSE_NOTIFY")
        // The new receiver is stored before registering, so getReceiver hands it to
        // registerReceiver and a later call can find and unregister it.
        NotificationCloseReceiver.setReceiver(NotificationCloseReceiver())
        app.registerReceiver(NotificationCloseReceiver.getReceiver(), intentFilter)
        LocalPushManager.init(application)
        // The stored flag defaults to true, so the push state is updated only when the flag was
        // explicitly saved as false.
        if (!MmkvStore.getBooleanOr(StringDecoder.decode(""), true)) {
            LocalPushManager.updatePushState(application, true)
        }
        ShortcutManagerHelper.repository.setup(application)
    }
}
