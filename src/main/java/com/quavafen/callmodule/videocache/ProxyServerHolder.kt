/*
 * Hands out one shared HttpProxyCacheServer, read from VideoCacheHelper on the first call and
 * reused after that; the context argument is not read.
 */
package com.quavafen.callmodule.videocache

import android.content.Context
import com.danikula.videocache.HttpProxyCacheServer
import com.quavafen.callmodule.util.VideoCacheHelper

object ProxyServerHolder {
    private lateinit var server: HttpProxyCacheServer

    fun getServer(context: Context): HttpProxyCacheServer {
        if (!::server.isInitialized) {
            server = VideoCacheHelper.proxyServer
        }
        return server
    }
}
