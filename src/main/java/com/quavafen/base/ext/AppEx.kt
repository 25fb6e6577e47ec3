package com.quavafen.base.ext

import android.app.Application
import android.content.Context
import com.blankj.utilcode.util.Utils

/**
 * 应用基类：保存全局 Application 实例，供各模块取用，并交给工具库（Utils）。
 */
open class AppEx : Application() {

    override fun attachBaseContext(base: Context?) {
        super.attachBaseContext(base)
        instance = this
    }

    override fun onCreate() {
        super.onCreate()
        instance = this
        Utils.init(this)
    }

    companion object {
        @JvmStatic
        var instance: AppEx? = null
            private set
    }
}
