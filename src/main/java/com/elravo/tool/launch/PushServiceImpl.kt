package com.elravo.tool.launch

import com.obraren.tool.bucket.AppContextProvider
import com.obraren.tool.router.RouterServices

/**
 * Starts the push service that is registered, when this device supports it.
 */
object PushServiceImpl {

    @JvmStatic
    fun start() {
        val app = AppContextProvider.getApp() ?: return
        val push = RouterServices.getInstance().pushService ?: return
        if (push.isPushSupported()) {
            push.initPush(app)
        }
    }
}
