package com.xm.widget

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.os.Build
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.obraren.tool.utils.MmkvStore
import com.quavafen.callshow.StringDecoder

/**
 * 添加桌面小组件：启动页上请求系统把来电秀小组件固定到桌面（每台设备只请求一次）。
 * 系统弹出确认框时回调 onPending（调用方等回到前台再继续），否则直接回调 onDone。
 * 作为启动页的生命周期观察者，页面销毁时丢掉未完成的回调。
 */
class WidgetManager : DefaultLifecycleObserver {

    private var pendingDone: (() -> Unit)? = null

    fun requestAddWidget(activity: Activity, onDone: () -> Unit, onPending: () -> Unit) {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O || MmkvStore.getBooleanOr(KEY_REQUESTED, false)) {
            onDone()
            return
        }
        val manager = AppWidgetManager.getInstance(activity)
        val provider = ComponentName(activity, WidgetCall::class.java)
        val added = manager?.getAppWidgetIds(provider)?.isNotEmpty() == true
        if (manager == null || added || !manager.isRequestPinAppWidgetSupported) {
            onDone()
            return
        }
        MmkvStore.putBoolean(KEY_REQUESTED, true)
        val requested = try {
            manager.requestPinAppWidget(provider, null, null)
        } catch (e: Exception) {
            false
        }
        if (requested) {
            pendingDone = onDone
            onPending()
        } else {
            onDone()
        }
    }

    override fun onDestroy(owner: LifecycleOwner) {
        pendingDone = null
    }

    companion object {
        private val KEY_REQUESTED = StringDecoder.decode("") + WidgetManager::class.java.name
    }
}
