package com.quavafen.base.ext

import android.app.Application
import android.content.Context

/**
 * 应用基类：保存全局 Application 实例，供各模块取用。
 */
open class AppEx : Application() {

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        instance = this
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
    }

    companion object {
        @JvmStatic
        var instance: AppEx? = null
            private set
    }
}
