package com.tiger.wxshow.service

import android.accessibilityservice.AccessibilityService
import android.view.accessibility.AccessibilityEvent

/**
 * 微信来电秀的无障碍服务：在系统无障碍设置里开启后运行，记录窗口切换（最近的前台包名），
 * 供来电秀判断当前是否处于微信通话界面。
 */
class WxShowAccessibilityService : AccessibilityService() {

    override fun onServiceConnected() {
        super.onServiceConnected()
        running = true
    }

    override fun onAccessibilityEvent(event: AccessibilityEvent?) {
        if (event?.eventType == AccessibilityEvent.TYPE_WINDOW_STATE_CHANGED) {
            lastPackage = event.packageName?.toString()
            lastClass = event.className?.toString()
        }
    }

    override fun onInterrupt() {
    }

    override fun onDestroy() {
        running = false
        super.onDestroy()
    }

    companion object {
        @JvmStatic
        var running = false
            private set

        /** 最近一次切到前台的窗口所属包名与类名 */
        @JvmStatic
        var lastPackage: String? = null
            private set

        @JvmStatic
        var lastClass: String? = null
            private set
    }
}
