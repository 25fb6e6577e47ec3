package com.quavafen.callmodule.receiver

import android.app.admin.DeviceAdminReceiver
import android.content.Context
import android.content.Intent
import com.quavafen.callmodule.util.MmkvFlags

/**
 * 设备管理器接收者：修复工具页请求激活设备管理器（防止应用被清理），激活状态记入标志存储
 */
class MyDeviceReceiver : DeviceAdminReceiver() {

    override fun onEnabled(context: Context, intent: Intent) {
        super.onEnabled(context, intent)
        MmkvFlags.putBoolean(MyDeviceReceiver::class.java.name, true)
    }

    override fun onDisabled(context: Context, intent: Intent) {
        super.onDisabled(context, intent)
        MmkvFlags.putBoolean(MyDeviceReceiver::class.java.name, false)
    }
}
